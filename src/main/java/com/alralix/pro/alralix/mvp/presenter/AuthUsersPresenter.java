/*
 * Backs a user-list screen. loadUsers fetches one page of users for the city saved in preferences.
 * Taps on the adapter either open a detail or evaluation screen or start a chain of dialogs that
 * ends in a picker. updateCollection changes a user's follow state and patches that row in place,
 * and uploadPhoto sends a URL for the user tapped last. setAdapter must run before any tap or
 * updateCollection, and uploadPhoto relies on onItemClick having set selectedUserId. The root view
 * is cast both to Fragment and to PickerDialog.PublishTypeCallback, so it must be both.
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
import com.alralix.pro.alralix.mvp.contract.UserSearch;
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
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AuthUsersPresenter extends BasePresenter<UserSearch.Model, UserSearch.View2>
        implements DefaultAdapter.OnRecyclerViewItemClickListener {

    private UploadManager uploadManager;
    /**
     * Set by setAdapter and read by updateCollection to patch a row; if it was never set, that
     * lookup throws a NullPointerException.
     */
    protected UserListAdapter2 adapter;
    /**
     * ID of the user tapped last, written by onItemClick and later sent by uploadPhoto, so a photo
     * always goes to the most recently tapped user.
     */
    private int selectedUserId;

    protected RxErrorHandler errorHandler;

    public AuthUsersPresenter(UserSearch.Model model, UserSearch.View2 rootView,
                              RxErrorHandler errorHandler, List<UserListResponse.UserListInfo> dateList) {
        super(model, rootView);
        uploadManager = new UploadManager();
        this.errorHandler = errorHandler;
    }

    /**
     * Also registers this presenter as the adapter's click listener, which is what routes taps
     * into onItemClick.
     */
    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        adapter.setOnItemClickListener(this);
    }

    /**
     * Loads one page; page and pageSize go to the model unchanged, and a 200 response is handed
     * whole to showUserList.
     */
    public void loadUsers(int page, int pageSize) {
        // The city name falls back to the located city name plus a suffix when none has been
        // stored; the stored city ID is a string that is parsed below.
        String userIconAndCity = SPUtils
                .getInstance("AlraLix")
                .getString("selectCity", LocationModule.getInstance().cityName + "市");

        String userIconAndCityId = SPUtils
                .getInstance("AlraLix")
                .getString("selectCityId", "190");

        // Integer.valueOf throws NumberFormatException if the stored city ID is not numeric, and
        // it does so before any request is made.
        mModel
                .searchUsers(userIconAndCity, Integer.valueOf(userIconAndCityId), page, pageSize, "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onLoadStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally fires after completion, error or disposal, so this runs
                        // however the load ends.
                        onLoadFinally();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {
                    @Override
                    public void onNext(UserListResponse userListWrapper) {
                        handleUserList(userListWrapper);
                    }

                    public void handleUserList(UserListResponse response) {
                        // A null response shows the network-error toast; only 200 reaches the
                        // view, and other codes toast the server message.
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

    private static void onLoadStart(Disposable d) throws Exception {
    }

    private static void onLoadFinally() throws Exception {
    }

    @Override
    public void onItemClick(View view, int position, Object model, int tag) {
        // The cast assumes the adapter holds only UserListInfo items; any other type throws
        // ClassCastException.
        UserListResponse.UserListInfo userItem = (UserListResponse.UserListInfo) model;
        selectedUserId = userItem.getId();
        // For seeType 3 no screen opens; instead a dialog built from the nickname offers an action
        // that continues to showPhotoDialog.
        if (userItem.getSeeType() == 3) {
            CommonDialog.showCommonDialog(
                    mRootView.getHostActivity(),
                    null,
                    String.format(mRootView.getHostActivity().getString(R.string.s_see_limit_dialog_tip), userItem.getNickName()),
                    null,
                    mRootView.getHostActivity().getString(R.string.s_apply_to_see),
                    this::showPhotoDialog);
        } else {
            // Sex 0 opens InfoDetailActivity with the extra "id", and any other value opens
            // EvaluationActivity with "infoId"; both use request code 10003, so result handling
            // sees the same code either way.
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent intent = new Intent(mRootView.getHostActivity(), InfoDetailActivity.class);
                intent.putExtra("id", selectedUserId);
                ArmsUtils.startActivityForResult((Fragment)mRootView, intent, 10003);
            } else {
                Intent intent = new Intent(mRootView.getHostActivity(), EvaluationActivity.class);
                intent.putExtra("infoId", selectedUserId);
                ArmsUtils.startActivityForResult((Fragment)mRootView, intent, 10003);
            }
        }
    }

    /**
     * Second dialog in the chain: it dismisses the first so that only one CommonDialog is current,
     * and its button moves on to showBottomMenu.
     */
    private void showPhotoDialog(View v) {
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(
                mRootView.getHostActivity(),
                null,
                mRootView.getHostActivity().getString(R.string.s_request_photo_dialog_tip),
                null,
                mRootView.getHostActivity().getString(R.string.s_choose_photo_text),
                this::showBottomMenu
                );
    }

    private void showBottomMenu(View v) {
        CommonDialog.dismissCurrentDialog();
        // The picker's choice is delivered to the root view, cast to
        // PickerDialog.PublishTypeCallback.
        new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_bottom_three_item).showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * Sends collectionOperation to the model and, on success, stores it as the row's
     * collectionCount; a value of 1 also shows the follow-success dialog. position must still
     * point at the same row when the response arrives.
     */
    public void updateCollection(int id, int collectionOperation, int position) {
        mModel
                .requestFollow(id, collectionOperation)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onCollectStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleCollectionResponse(baseResponse);
                    }

                    public void handleCollectionResponse(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        if (response.getCode() == 200) {
                            if (collectionOperation == 1) {
                                CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                            }

                            UserListResponse.UserListInfo info = adapter.getItem(position);
                            info.setCollectionCount(collectionOperation);
                            // For example, operation 0 at position 4 sets row 4's collectionCount
                            // to 0 and writes the item back without reloading the page.
                            adapter.replaceItem(position, info);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    private static void onCollectStart(Disposable d) throws Exception {
    }

    /**
     * Shows a CommonDialog loading dialog and sends selectedUserId with the URL; the response
     * handler dismisses that dialog before checking the result.
     */
    public void uploadPhoto(String url) {
        CommonDialog.showLoadingDialog(mRootView.getHostActivity());
        mModel
                .fetchImageByKey(selectedUserId, url)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onUploadStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse imageResponse) {
                        handlePhotoResponse(imageResponse);
                    }

                    public void handlePhotoResponse(ImageResponse response) {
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

    private static void onUploadStart(Disposable d) throws Exception {
    }
}
