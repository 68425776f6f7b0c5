/*
 * Loads the system notices of one type and shows them in a RecyclerView that the view passes in.
 * loadMessages fetches on IO and handles the reply on the main thread while the view lives. On
 * code 200 it either flags an empty state, or it builds a new SystemNoticeAdapter from the reply's
 * list and installs it with the view's layout manager. Item clicks from that adapter come back to
 * this presenter, which is registered as the listener.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;
import com.alralix.pro.alralix.mvp.ui.adapter.SystemNoticeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SystemMessagePresenter extends BasePresenter<SystemNoticeContract.Model, SystemNoticeContract.View2> implements DefaultAdapter.OnRecyclerViewItemClickListener {

    /**
     * Holds the adapter installed by the last load that returned items; each such load replaces
     * it.
     */
    private SystemNoticeAdapter adapter;
    private RxErrorHandler rxErrorHandler;

    public SystemMessagePresenter(SystemNoticeContract.Model model, SystemNoticeContract.View2 rootView,
                                  RxErrorHandler handler) {
        super(model, rootView);
        this.rxErrorHandler = handler;
    }

    /**
     * The type goes straight to the model. The recyclerView given here is the one that receives
     * the adapter and layout manager.
     */
    public void loadMessages(RecyclerView recyclerView, int type) {
        mModel.fetchNotices(type).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    this.onLoadSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SystemNoticeResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(SystemNoticeResponse noticeResponse) {
                        handleNotices(noticeResponse);
                    }

                    public void handleNotices(SystemNoticeResponse noticeResponse) {
                        // This handler never changes the view's loading state. Empty replies and
                        // error codes only show a toast.
                        if (ObjectUtils.isEmpty(noticeResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (noticeResponse.getCode() == 200) {
                            // A total of zero or less only calls showNoData(true) and returns. The
                            // list and any previous adapter stay untouched, and getDataList() is
                            // not read.
                            if (noticeResponse.getData().getTotal() <= 0) {
                                mRootView.showNoData(true);
                                return;
                            } else {
                                mRootView.showNoData(false);
                            }
                            List<SystemNoticeResponse.SystemNoticeInfo> infoList = noticeResponse.getData().getDataList();
                            // A new adapter is built on every load with items, and the layout
                            // manager is taken from the view again each time before the adapter is
                            // set.
                            adapter = new SystemNoticeAdapter(infoList);
                            adapter.setOnItemClickListener(SystemMessagePresenter.this);
                            recyclerView.setLayoutManager(mRootView.getLayoutManager());
                            recyclerView.setAdapter(adapter);
                        } else {
                            ToastUtils.showShort(noticeResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {

    }

    private static void onLoadSubscribe(Disposable disposable) throws Exception {
    }


}
