/*
 * Lists users for the selected city, reacts to taps on the list, and handles follow toggling and
 * photo submission. setAdapter must run before any click or updateCollection, since both work
 * through the adapter, and it also registers this presenter as the adapter's click listener. A
 * click records selectedUserId, which uploadImage later sends, so the picture goes to the last
 * user tapped. A tapped user whose seeType is 3 leads into a chain of dialogs instead of a detail
 * screen. All requests run on the io scheduler, report on the main thread, follow the view's
 * lifecycle and pass errors to the RxErrorHandler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HotUsersPresenter extends BasePresenter<UserRelation.Model, UserRelation.View2> implements DefaultAdapter.OnRecyclerViewItemClickListener{
    protected RxErrorHandler errorHandler;
    protected UserListAdapter2 adapter;
    private UploadManager uploadManager = new UploadManager();
    /**
     * Set on each item click and read by uploadImage; it stays 0 until a click happens.
     */
    private int selectedUserId;

    public HotUsersPresenter(UserRelation.Model model, UserRelation.View2 rootView,
                             RxErrorHandler errorHandler, List<UserListResponse.UserListInfo> userInfos) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }
    
    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
    }

    public void loadHotUsers(int page, int skip) { //加载热门
        // The city name and id come from the "AlraLix" preference file, and saved picks win over
        // the defaults. Without a saved name, the located city name gets "市" appended. The id is
        // stored as a string and parsed with Integer.valueOf, which throws NumberFormatException
        // for non-numeric text.
        String miningCityName = SPUtils.getInstance("AlraLix").getString("selectCity", LocationModule.getInstance().cityName + "市");
        String uCityId = SPUtils.getInstance("AlraLix").getString("selectCityId", "190");


        // page and skip are passed straight through with an empty string as the last argument; on
        // code 200 the whole response goes to the view.
        mModel.searchUsers(miningCityName, Integer.valueOf(uCityId), page, skip, "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {
                    @Override
                    public void onNext(UserListResponse userListResponse) {
                        handleHotUsers(userListResponse);
                    }

                    private void handleHotUsers(UserListResponse response) {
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
    public void onItemClick(View itemView, int viewType, Object data, int position) {
        // data is cast to UserListInfo, so the adapter must hold only that type.
        UserListResponse.UserListInfo clickedItem = (UserListResponse.UserListInfo) data;
        selectedUserId = clickedItem.getId();
        // A seeType of 3 shows a limited-view tip and stops here. Its confirm button leads to
        // showPhotoDialog, which leads in turn to showBottomDialog.
        if (clickedItem.getSeeType() == 3) {
            CommonDialog.showCommonDialog(mRootView.getHostActivity(),
                    null, String.format(mRootView.getHostActivity().getString(R.string.s_see_limit_dialog_tip), clickedItem.getNickName()),
                    null, mRootView.getHostActivity().getString(R.string.s_apply_to_see),
                    view -> showPhotoDialog(view));
            return;
        }
        // The current user's sex value picks the screen: 0 opens InfoDetailActivity with the id
        // under "id", and any other value opens EvaluationActivity with it under "infoId". Both
        // start from the view cast to Fragment, so the view must be a Fragment, and both use
        // request code 10003.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            Intent intent = new Intent(mRootView.getHostActivity(), InfoDetailActivity.class);
            intent.putExtra("id", selectedUserId);
            ArmsUtils.startActivityForResult((Fragment) mRootView, intent, 10003);
        } else {
            Intent intent = new Intent(mRootView.getHostActivity(), EvaluationActivity.class);
            intent.putExtra("infoId", selectedUserId);
            ArmsUtils.startActivityForResult((Fragment) mRootView, intent, 10003);
        }
    }

    private void showPhotoDialog(View view) {
        // The current dialog is dismissed before the next one is shown, so the chain replaces the
        // previous dialog instead of stacking on it.
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(mRootView.getHostActivity(),
                null, mRootView.getHostActivity().getString(R.string.s_request_photo_dialog_tip),
                null, mRootView.getHostActivity().getString(R.string.s_choose_photo_text),
                v -> showBottomDialog(v));
    }

    private void showBottomDialog(View view) {
        CommonDialog.dismissCurrentDialog();
        // The view is cast to PickerDialog.PublishTypeCallback, so it must implement that
        // interface; the picked type is delivered to it.
        new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_bottom_three_item)
                .showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * 添加关注
     *
     * @param infoId           信息id
     * @param collectionCount 1关注
     */
    public void updateCollection(int infoId, int collectionCount, int position) { //请求添加关注
        // collectionCount is sent as given. Only a value of 1 shows the follow-success dialog, but
        // any value is written into the list item on success.
        mModel.updateRelation(infoId, collectionCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleCollection(baseResponse);
                    }

                    private void handleCollection(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (collectionCount == 1)
                                CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                            // position is the one given when the request was made. The item at
                            // that index is changed in place and then replaced, so the adapter
                            // refreshes that row.
                            UserListResponse.UserListInfo item =  adapter.getItem(position);
                            item.setCollectionCount(collectionCount);
                            adapter.replaceItem(position, item);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    public void uploadImage(String path) {
        CommonDialog.showLoadingDialog(mRootView.getHostActivity());
        // Sends path for selectedUserId, the user last tapped in the list. The handler dismisses
        // the loading dialog opened above first, on every delivered response.
        mModel.fetchImage(selectedUserId, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse imageResponse) {
                        handleUpload(imageResponse);
                    }

                    private void handleUpload(ImageResponse response) {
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
