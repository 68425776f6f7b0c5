/*
 * Presents a searchable user list. It loads pages from the model, filtered by sex, keyword and the
 * city saved in the "AlraLix" preferences, and shows them or an empty view. It also follows or
 * unfollows a user and patches that row in the adapter. Item taps lead to a profile screen or, for
 * restricted users, a chain of dialogs that ends in a photo picker, and submitPhoto uploads the
 * chosen photo. selectedUserId is the shared state: each item click sets it and submitPhoto reads
 * it, so a click must come first. setAdapter must also run before updateCollectionCount's success
 * path, which reads the adapter.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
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

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SearchPresenter extends BasePresenter<UserListPageContract.Model, UserListPageContract.View2> implements DefaultAdapter.OnRecyclerViewItemClickListener {
    protected RxErrorHandler errorHandler;
    /**
     * Null until setAdapter runs; updateCollectionCount reads and rewrites its rows.
     */
    protected UserListAdapter2 adapter;
    private UploadManager uploadManager = new UploadManager();
    /**
     * Id of the most recently tapped user, 0 before any tap; submitPhoto uploads against it.
     */
    private int selectedUserId;

    public SearchPresenter(UserListPageContract.Model model, UserListPageContract.View2 rootView, RxErrorHandler errorHandler, List<UserListResponse.UserListInfo> userListInfoList) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        // Registering the presenter as listener is what routes row taps to onItemClick.
        this.adapter.setOnItemClickListener(this);
    }

    public void loadUserList(int sex, String keyword, int page, int size) {
        // The city name and id come from the "AlraLix" store, with 广州市 / "190" used when
        // nothing was selected. Integer.valueOf throws NumberFormatException if the stored id is
        // not numeric.
        String cityName = SPUtils.getInstance("AlraLix").getString("selectCity", "广州市");
        String cityId = SPUtils.getInstance("AlraLix").getString("selectCityId", "190");
        // The request runs on the io scheduler; the reply is handled on the main thread and
        // dropped once the view's lifecycle ends.
        mModel.fetchUserList(cityName, sex, Integer.valueOf(cityId), page, size, keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {
                    @Override
                    public void onNext(UserListResponse response) {
                        handleUserList(response);
                    }

                    public void handleUserList(UserListResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Only the first page can show the empty view. For example, page 2
                            // with no items still calls showUserList.
                            if (page == 1) {
                                // On a 200 reply getData() is read without a null check.
                                if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                                    mRootView.showEmptyView();
                                } else {
                                    mRootView.showUserList(response);
                                }
                            } else {
                                mRootView.showUserList(response);
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }



    /**
     * On success, status is written into the row's collectionCount. For example, status 1 writes 1
     * and shows the follow-success dialog, while status 0 writes 0 with no dialog.
     */
    public void updateCollectionCount(int userId, int status, int position) {
        mModel.updateStatus(userId, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleCollectResult(response);
                    }

                    public void handleCollectResult(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (status == 1) {
                                CommonDialog.showFollowSuccess(mRootView.currentActivity());
                            }
                            // position must still index the same row when the reply arrives. The
                            // item is taken from the adapter, changed and put back at that index.
                            UserListResponse.UserListInfo info = adapter.getItem(position);
                            info.setCollectionCount(status);
                            adapter.replaceItem(position, info);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // The cast assumes every adapter item is a UserListInfo.
        UserListResponse.UserListInfo info = (UserListResponse.UserListInfo) data;
        selectedUserId = info.getId();
        // seeType 3 shows a notice whose button continues to showPhotoRequestDialog instead of
        // opening the profile.
        if (info.getSeeType() == 3) {
            CommonDialog.showCommonDialog(mRootView.currentActivity(), null, String.format(mRootView.currentActivity().getString(R.string.s_see_limit_dialog_tip), info.getNickName()), null, mRootView.currentActivity().getString(R.string.s_apply_to_see), v -> showPhotoRequestDialog(v));
        } else {
            // Own sex 0 opens InfoDetailActivity with extra "id"; any other value opens
            // EvaluationActivity with "infoId". Both use request code 10003, so results come back
            // to the current activity.
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent i = new Intent(mRootView.currentActivity(), InfoDetailActivity.class);
                i.putExtra("id", selectedUserId);
                ArmsUtils.startActivityForResult(mRootView.currentActivity(), i, 10003);
            } else {
                Intent i = new Intent(mRootView.currentActivity(), EvaluationActivity.class);
                i.putExtra("infoId", selectedUserId);
                ArmsUtils.startActivityForResult(mRootView.currentActivity(), i, 10003);
            }
        }
    }

    /**
     * Each step dismisses the open dialog before showing the next: the restriction notice, then
     * the photo-request tip, then the picker.
     */
    private void showPhotoRequestDialog(View v) {
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(mRootView.currentActivity(), null, mRootView.currentActivity().getString(R.string.s_request_photo_dialog_tip), null, mRootView.currentActivity().getString(R.string.s_choose_photo_text), view -> showPhotoChooser(view));
    }

    private void showPhotoChooser(View v) {
        CommonDialog.dismissCurrentDialog();
        PickerDialog dialog = new PickerDialog(mRootView.currentActivity(), R.layout.dialog_bottom_three_item);
        // The view is cast to PickerDialog.PublishTypeCallback, so the view class must implement
        // it or this throws ClassCastException.
        dialog.showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * Uploads the file at path for selectedUserId. The loading dialog is shown first so the user
     * waits for the reply.
     */
    public void submitPhoto(String path) {
        CommonDialog.showLoadingDialog(mRootView.currentActivity());
        mModel.fetchImage(selectedUserId, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse response) {
                        handleUploadResult(response);
                    }

                    public void handleUploadResult(ImageResponse response) {
                        // Dismissed before the null check so the loading dialog also closes on an
                        // empty reply.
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
}
