/*
 * Loads the current user's "see" requests into a RecyclerView, answers one by accepting or
 * rejecting it, and opens the other party's profile when a row is tapped. The RecyclerView given
 * to loadRequests is stored, so respondToRequest can reload the list after a successful answer.
 * For that reason loadRequests must run before respondToRequest. Every successful load with a
 * positive total builds a new SeeRequestAdapter and registers this presenter as its click
 * listener.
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
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.SeeRequestAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SeeRequestPresenter extends BasePresenter<SeeRequestContract.Model, SeeRequestContract.View2> implements DefaultAdapter.OnRecyclerViewItemClickListener {
    private RxErrorHandler errorHandler;

    private SeeRequestAdapter adapter;
    /**
     * Set by loadRequests and null before it; respondToRequest reuses it for the reload.
     */
    private RecyclerView recyclerView;

    public SeeRequestPresenter(SeeRequestContract.Model model, SeeRequestContract.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadRequests(RecyclerView rv) {
        recyclerView = rv;
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the RecyclerView is touched.
        mModel.fetchSeeRequests().subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SeeRequestResponse>(errorHandler) {
                    @Override
                    public void onNext(SeeRequestResponse response) {
                        handleRequestList(response);
                    }

                    public void handleRequestList(SeeRequestResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // A total of zero or less calls showNoData(true) and leaves any
                            // existing adapter untouched. A positive total calls showNoData(false)
                            // and installs a new adapter and layout manager on every load.
                            if (response.getData().getTotal() <= 0) {
                                mRootView.showNoData(true);
                            } else {
                                mRootView.showNoData(false);
                                List<SeeRequestResponse.SeeRequestInfo> dataList = response.getData().getDataList();
                                // The presenter is passed both to the adapter's constructor and,
                                // on the next line, as its click listener.
                                adapter = new SeeRequestAdapter(dataList, SeeRequestPresenter.this);
                                adapter.setOnItemClickListener(SeeRequestPresenter.this);
                                // The layout manager comes from the view on every load, so the
                                // view is asked for it each time a new adapter is installed.
                                rv.setLayoutManager(mRootView.getLayoutManager());
                                rv.setAdapter(adapter);
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the answer for requestId. On code 200 it toasts and reloads the whole list through
     * loadRequests; otherwise it shows the server message.
     */
    public void respondToRequest(int requestId, boolean accept) {
        mModel.updateRequest(requestId, accept)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleRespondResult(response);
                    }

                    public void handleRespondResult(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("提交成功");
                            // Uses the RecyclerView stored by the last loadRequests call, which
                            // rebuilds the adapter from fresh data.
                            loadRequests(recyclerView);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }



    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // Called on every tap, before the global user data is compared below.
        UserInfoLoader.loadUserInfo();
        SeeRequestResponse.SeeRequestInfo info = (SeeRequestResponse.SeeRequestInfo) data;
        // The requester may only open the other profile once the request was accepted
        if (info.getMaleId() == GlobalUserInfoEntity.getInstance().getUserId() && info.getAcceptedState() != 1) return;
        // When the current user is the male side, the female id is opened; otherwise the male id.
        // For example, with user id 5: maleId 5 and accepted state 1 opens femaleId, while maleId
        // 7 opens 7 whatever the accepted state.
        if (info.getMaleId() == GlobalUserInfoEntity.getInstance().getUserId()) {
            // The screen depends on the viewer's own sex: 0 opens InfoDetailActivity with "id",
            // and any other value opens EvaluationActivity with "infoId". Unlike the search list,
            // these are started without a request code.
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent i = new Intent(mRootView.currentActivity(), InfoDetailActivity.class);
                i.putExtra("id", info.getFemaleId());
                ArmsUtils.startActivity(i);
            } else {
                Intent i = new Intent(mRootView.currentActivity(), EvaluationActivity.class);
                i.putExtra("infoId", info.getFemaleId());
                ArmsUtils.startActivity(i);
            }
        } else {
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                Intent i = new Intent(mRootView.currentActivity(), InfoDetailActivity.class);
                i.putExtra("id", info.getMaleId());
                ArmsUtils.startActivity(i);
            } else {
                Intent i = new Intent(mRootView.currentActivity(), EvaluationActivity.class);
                i.putExtra("infoId", info.getMaleId());
                ArmsUtils.startActivity(i);
            }
        }
    }
}
