/*
 * Shows a paged list of users and handles taps on them. loadUsers reads the chosen city and city
 * id from the "AlraLix" preferences and hands the fetched page to the view. setAdapter makes this
 * presenter the list's click listener, so onItemClick either opens a detail screen or, for
 * restricted users, chains two dialogs that end in a photo picker. selectedUserId links a click to
 * submitImage: every click sets it, and the later image request reads it as its target.
 * updateCollection writes the new collection value back into the adapter row at the given
 * position.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserListContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewUsersPresenter extends BasePresenter<UserListContract.Model, UserListContract.View2> implements DefaultAdapter.OnRecyclerViewItemClickListener {
    protected RxErrorHandler errorHandler;
    /**
     * Null until setAdapter runs, and updateCollection reads rows from it, so setAdapter must be
     * called before a collection update can complete.
     */
    protected UserListAdapter2 adapter;

    /**
     * Id of the last tapped user, 0 until the first click; submitImage sends it with the image
     * path.
     */
    private int selectedUserId;

    private UploadManager uploadManager = new UploadManager();

    /**
     * Keeps the error handler that each ErrorHandleSubscriber below reports stream errors to.
     */
    public NewUsersPresenter(UserListContract.Model model, UserListContract.View2 rootView,
                             RxErrorHandler handler, List<UserListResponse.UserListInfo> data) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Registering the listener here is what routes taps on the supplied adapter's rows to
     * onItemClick.
     */
    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
    }

    public void loadUsers(int offset, int limit) {
        // With no stored choice, this falls back to the located city name with "市" appended, e.g.
        // a cityName of "X" gives "X市".
        String city = SPUtils.getInstance("AlraLix").getString("selectCity", LocationModule.getInstance().cityName + "市");
        // The id is stored as text and parsed by Integer.valueOf on the next line, so a stored
        // value that is not a whole number throws NumberFormatException before any request is
        // made. Without a stored id, "190" is used.
        String cityId = SPUtils.getInstance("AlraLix").getString("selectCityId", "190");
        // The first subscribeOn puts the request on the io scheduler, and the second only moves
        // the doOnSubscribe hook to the main thread. observeOn delivers the result on the main
        // thread so the view can be touched, and bindToLifecycle drops the result once the view's
        // lifecycle ends.
        mModel.fetchUserList(city, Integer.valueOf(cityId), offset, limit, "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showUserListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {
                    @Override
                    public void onNext(UserListResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(UserListResponse response) {
                        // When ObjectUtils.isEmpty(response) is true, only the network-error toast is shown. Any
                        // code other than 200 shows the server's message instead.
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            mRootView.showUserList(response);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // The cast assumes every adapter item is a UserListInfo; any other item type throws
        // ClassCastException.
        UserListResponse.UserListInfo info = (UserListResponse.UserListInfo) data;
        // Set before branching so that an image submitted later from the restricted-user path
        // targets this user.
        selectedUserId = info.getId();
        // Viewing this user is restricted: offer to apply for access
        if (info.getSeeType() == 3) {
            // The tip string is a format pattern whose placeholder takes the nickname. Its confirm
            // button opens showPhotoRequestDialog, the second step toward the picker.
            CommonDialog.showCommonDialog(mRootView.currentActivity(), null, String.format(mRootView.currentActivity().getString(R.string.s_see_limit_dialog_tip), info.getNickName()), null, mRootView.currentActivity().getString(R.string.s_apply_to_see), (view1 -> showPhotoRequestDialog(view1)));
        } else {
            // Routing follows the global sex value: 0 opens InfoDetailActivity with the extra
            // "id", and any other value opens EvaluationActivity with the extra "infoId".
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent intent = new Intent(mRootView.currentActivity(), InfoDetailActivity.class);
                intent.putExtra("id", selectedUserId);
                // The cast requires the root view to be a support Fragment, so the result comes
                // back to that fragment under request code 10003.
                ArmsUtils.startActivityForResult((Fragment) mRootView, intent, 10003);
            } else {
                Intent intent = new Intent(mRootView.currentActivity(), EvaluationActivity.class);
                intent.putExtra("infoId", selectedUserId);
                ArmsUtils.startActivityForResult((Fragment) mRootView, intent, 10003);
            }
        }
    }

    private void showPhotoRequestDialog(View view) {
        // The first dialog is dismissed before the next is shown, so only one CommonDialog is on
        // screen. The new dialog's confirm button leads on to showBottomChooser.
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(mRootView.currentActivity(), null, mRootView.currentActivity().getString(R.string.s_request_photo_dialog_tip), null, mRootView.currentActivity().getString(R.string.s_choose_photo_text), (view1 -> showBottomChooser(view1)));
    }

    private void showBottomChooser(View view) {
        CommonDialog.dismissCurrentDialog();
        // The view must implement PickerDialog.PublishTypeCallback, or this cast throws
        // ClassCastException.
        new PickerDialog(mRootView.currentActivity(), R.layout.dialog_bottom_three_item)
                .showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * collection is sent as the new status and, on code 200, copied into the row's collection
     * count; a value of 1 also shows the follow-success dialog. position must still index the same
     * row when the response arrives, because the row is read back by position.
     */
    public void updateCollection(int targetId, int collection, int position) {
        mModel.updateStatus(targetId, collection)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showCollectionLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (collection == 1) {
                                CommonDialog.showFollowSuccess(mRootView.currentActivity());
                            }
                            UserListResponse.UserListInfo info = adapter.getItem(position);
                            info.setCollectionCount(collection);
                            // The changed item is put back through replaceItem so the adapter
                            // redraws that row.
                            adapter.replaceItem(position, info);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    public void submitImage(String path) {
        // This loading dialog is closed at the start of handleResponse, before the response is
        // checked.
        CommonDialog.showLoadingDialog(mRootView.currentActivity());
        // selectedUserId comes from the last onItemClick, and is 0 if nothing has been clicked
        // yet.
        mModel.fetchImage(selectedUserId, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showUploadLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ImageResponse response) {
                        CommonDialog.dismissCurrentDialog();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("提交成功");
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    private static void showUploadLoading(Disposable disposable) throws Exception {
    }

    private static void showCollectionLoading(Disposable disposable) throws Exception {

    }

    private static void showUserListLoading(Disposable disposable) throws Exception {

    }


    private static void hideLoading() throws Exception {

    }
}
