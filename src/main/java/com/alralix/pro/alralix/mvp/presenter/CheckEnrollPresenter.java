/*
 * Drives a paged user list with follow actions, image submission and row clicks. The list rows
 * come from an adapter that the caller hands in through setAdapter, which also registers this
 * presenter as the click listener. A row click stores that row's personId, and a later submitImage
 * sends that id with the image. updateCollectionCount changes the adapter row at a given position
 * once the server confirms.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CheckEnrollPresenter extends BasePresenter<UserProfile.Model, UserProfile.View2>
        implements DefaultAdapter.OnRecyclerViewItemClickListener {
    private RxErrorHandler errorHandler;

    protected List<UserListResponse.UserListInfo> userList = new ArrayList<>();
    /**
     * Given by setAdapter and not created here; updateCollectionCount reads it, so setAdapter must
     * be called before any follow reply arrives.
     */
    private UserListAdapter2 adapter;
    /**
     * Written by onItemClick and read by submitImage. If no row has been clicked yet it is still
     * the int default 0.
     */
    private int personId;

    public CheckEnrollPresenter(UserProfile.Model model, UserProfile.View2 rootView,
                               RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Passes the whole response to the view on code 200 and leaves paging and empty handling to
     * the view; this presenter's adapter is not touched here.
     */
    public void loadEnrollList(int page) {
        mModel.fetchUserList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {

                    @Override
                    public void onNext(UserListResponse userListResponse) {
                        if (ObjectUtils.isEmpty(userListResponse)) {
                            ToastUtils.showShort( "网络错误");
                            return;
                        }
                        if (userListResponse.getCode() == 200) {
                            mRootView.showUserList(userListResponse);
                        } else {
                            ToastUtils.showShort(userListResponse.getMessage());
                        }

                    }
                });
    }

    /**
     * flag is sent to the server and, after a 200 reply, stored as the row's collection count. For
     * example, flag 1 shows the follow-success dialog and sets the count to 1, while flag 0 shows
     * no dialog and sets it to 0.
     */
    public void updateCollectionCount(final int infoId, final int flag, final int position) {
        mModel.requestFollow(infoId, flag).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (ObjectUtils.isEmpty(baseResponse)) {
                            ToastUtils.showShort( "网络错误");
                            return;
                        }
                        if (baseResponse.getCode() == 200) {
                            if (flag == 1) {
                                CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                            }
                            // position must still point at the same row when the reply arrives,
                            // because the item is looked up by index and not by infoId.
                            UserListResponse.UserListInfo userListInfo = adapter.getItem(position);
                            userListInfo.setCollectionCount(flag);
                            adapter.replaceItem(position, userListInfo);
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the image URL with the personId from the last row click. A loading dialog is shown
     * before the request starts.
     */
    public void submitImage(final String imageUrl) {
        CommonDialog.showLoadingDialog(mRootView.getHostActivity());
        mModel.fetchImage(personId, imageUrl).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {

                    @Override
                    public void onNext(ImageResponse upLoadImageResponse) {
                        // The loading dialog is dismissed before the empty check, so it closes for
                        // empty and non-empty responses alike.
                        CommonDialog.dismissCurrentDialog();
                        if (ObjectUtils.isEmpty(upLoadImageResponse)) {
                            ToastUtils.showShort( "网络错误");
                            return;
                        }
                        if (upLoadImageResponse.getCode() == 200) {
                            ToastUtils.showShort( "提交成功");
                        } else {
                            ToastUtils.showShort(upLoadImageResponse.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int id) {
        UserListResponse.UserListInfo userListInfo = (UserListResponse.UserListInfo)data;
        // personId is saved before the branch, so even the restricted-profile path, which ends in
        // the picker, leaves the id ready for submitImage.
        personId = userListInfo.getPersonId();
        if (userListInfo.getSeeType() == 3) {
            // 受限资料，先弹出申请查看对话框
            CommonDialog.showCommonDialog(mRootView.getHostActivity(), null, String.format(
                    mRootView.getHostActivity().getString(R.string.s_see_limit_dialog_tip), userListInfo.getNickName()), null,
                    mRootView.getHostActivity().getString(R.string.s_apply_to_see),(View v) -> {
                        showPhotoRequestDialog(v);
                    });
        } else {
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                // Unlike the blacklist screen, the id sent here is personId rather than the row's
                // getId.
                Intent intent = new Intent(mRootView.getHostActivity(), InfoDetailActivity.class);
                intent.putExtra("id", personId);
                // mRootView is cast to Activity here, so it must be one. Sex 0 sends "id" and any other
                // value sends "infoId"; both use request code 10003.
                ArmsUtils.startActivityForResult((Activity) mRootView, intent, 10003);
            } else {
                Intent intent = new Intent(mRootView.getHostActivity(), EvaluationActivity.class);
                intent.putExtra("infoId", personId);
                ArmsUtils.startActivityForResult((Activity) mRootView, intent, 10003);
            }
        }
    }

    /**
     * Dismisses the open dialog before showing the next one, so only one CommonDialog is visible
     * at a time.
     */
    private void showPhotoRequestDialog(View view) {
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(mRootView.getHostActivity(), null,
                mRootView.getHostActivity().getString(R.string.s_request_photo_dialog_tip), null,
                mRootView.getHostActivity().getString(R.string.s_choose_photo_text),(View v) -> {
                    showBottomDialog(v);
                });
    }

    private void showBottomDialog(View view) {
        CommonDialog.dismissCurrentDialog();
        PickerDialog pickerDialog = new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_bottom_three_item);
        // The root view must implement PickerDialog.PublishTypeCallback, because the cast throws
        // otherwise.
        pickerDialog.showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * Also registers this presenter as the adapter's click listener, so row clicks reach
     * onItemClick only after this call.
     */
    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
    }
}
