/*
 * Shows the blocked-user list in a RecyclerView and lets the user change a row's block status or
 * open a row. loadBlackList builds the adapter, registers this presenter as its click listener and
 * fetches one page of users. updateBlackListStatus sends a relation change and, when the server
 * answers 200, patches the same row through setBlackListFlag. Both of those read the adapter
 * field, so loadBlackList has to run first. Item clicks either start a chain of dialogs or open a
 * detail screen with request code 10003.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BlackListPresenter extends BasePresenter<PagedUserList.Model, PagedUserList.View2>
        implements DefaultAdapter.OnRecyclerViewItemClickListener {
    private RxErrorHandler errorHandler;

    /**
     * Set only by loadBlackList; every later read assumes that method has already run, otherwise
     * the field is still null.
     */
    private UserListAdapter adapter;

    public BlackListPresenter(PagedUserList.Model model, PagedUserList.View2 rootView,
                              RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Each call creates a new adapter with an empty list and attaches it to the given
     * RecyclerView, so rows from any earlier call are dropped, not merged.
     */
    public void loadBlackList(RecyclerView recyclerView) {
        adapter = new UserListAdapter(new ArrayList(), mRootView.getUserAdapter());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(mRootView.getLayoutManager());
        recyclerView.setAdapter(adapter);
        // Asks for page 1 with size 300 in one request, so anything past the first 300 entries is
        // never loaded. The fetch runs on an io thread, onNext runs on the main thread, and the
        // stream ends with the view's lifecycle.
        mModel.fetchUserList(1, 300).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {

                    @Override
                    public void onNext(UserListResponse userListResponse) {
                        // ObjectUtils.isEmpty also covers a null response, so a missing body is
                        // reported here rather than failing later on getCode.
                        if (ObjectUtils.isEmpty(userListResponse)) {
                            ToastUtils.showShort( "网络错误");
                            return;
                        }
                        if (userListResponse.getCode() == 200) {
                            // The total count, not the list size, decides the empty state. A total
                            // of 0 or less shows the no-data view and leaves the adapter as it is.
                            if(userListResponse.getData().getTotal() <= 0)
                                mRootView.showNoData(true);
                            else {
                                List<UserListResponse.UserListInfo> list = userListResponse.getData().getDataList();
                                adapter.updateList(list);
                                mRootView.showNoData(false);
                            }
                        } else {
                            ToastUtils.showShort(userListResponse.getMessage());
                        }

                    }
                });
    }

    /**
     * infoId and status go to the server; position is used only after a 200 reply, to update the
     * local row without reloading the list.
     */
    public void updateBlackListStatus(final int infoId, final int status, final int position) {
        mModel.updateRelation(infoId, status).subscribeOn(Schedulers.io())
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
                            ToastUtils.showShort( "修改成功");
                            // The local flag changes only after the server confirms, so a failed
                            // request leaves the row showing its old status.
                            setBlackListFlag(status, position);
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onItemClick(final View v, final int position, final Object item, int id) {
        // The cast assumes the adapter holds only UserListResponse.UserListInfo items.
        UserListResponse.UserListInfo userListInfo = (UserListResponse.UserListInfo)item;

        if (userListInfo.getSeeType() == 3) {
            // 受限资料，先弹出申请查看对话框
            CommonDialog.showCommonDialog(mRootView.getHostActivity(), null,
                    String.format(mRootView.getHostActivity().getString(R.string.s_see_limit_dialog_tip),userListInfo.getNickName()), null,
                    mRootView.getHostActivity().getString(R.string.s_apply_to_see), view -> {
                        showPhotoRequestDialog(view);
                    });
        } else {
            // Sex 0 opens InfoDetailActivity with the row id under "id"; any other value opens
            // EvaluationActivity with the same id under "infoId".
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent intent = new Intent(mRootView.getHostActivity(), InfoDetailActivity.class);
                intent.putExtra("id", userListInfo.getId());
                ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent, 10003);
            } else {
                Intent intent = new Intent(mRootView.getHostActivity(), EvaluationActivity.class);
                intent.putExtra("infoId", userListInfo.getId());
                ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent, 10003);
            }
        }
    }

    /**
     * Each dialog step first dismisses the dialog that is open, so only one CommonDialog is
     * visible at a time.
     */
    private void showPhotoRequestDialog(View view) {
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showCommonDialog(mRootView.getHostActivity(), null,
                mRootView.getHostActivity().getString(R.string.s_request_photo_dialog_tip), null,
                mRootView.getHostActivity().getString(R.string.s_choose_photo_text), v -> {
                    showBottomDialog(v);
                });
    }

    private void showBottomDialog(View view) {
        CommonDialog.dismissCurrentDialog();
        PickerDialog pickerDialog = new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_bottom_three_item);
        // The root view is cast to PickerDialog.PublishTypeCallback, so the view must implement it
        // or this throws ClassCastException.
        pickerDialog.showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * Changes the item object in place and then calls replaceItem at the same position so the
     * adapter redraws that row. position must be a valid index in the adapter.
     */
    public void setBlackListFlag(int blackListFlag, int position) {
        UserListResponse.UserListInfo userListInfo = adapter.getItem(position);
        userListInfo.setBlackListFlag(blackListFlag);
        adapter.replaceItem(position, userListInfo);
    }
}
