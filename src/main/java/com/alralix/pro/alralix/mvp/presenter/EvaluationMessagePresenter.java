/*
 * Loads evaluation messages and shows them in a RecyclerView handed in by the caller. One request
 * goes to the model; its result either switches the view to its empty state or builds a new
 * EvaluationMessageAdapter over the returned list, makes this presenter its item click listener
 * and attaches it with the view's layout manager. The request fetches on the io scheduler, is
 * delivered on the main thread, is bound to the view's lifecycle, and passes errors to the
 * injected RxErrorHandler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;
import com.alralix.pro.alralix.mvp.ui.adapter.EvaluationMessageAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EvaluationMessagePresenter extends BasePresenter<EvaluationMessage.Model, EvaluationMessage.View2>
        implements DefaultAdapter.OnRecyclerViewItemClickListener {
    private RxErrorHandler rxErrorHandler;
    /**
     * A new adapter is created on each successful load that has items; an empty result leaves the
     * previous one in place.
     */
    private EvaluationMessageAdapter adapter;

    public EvaluationMessagePresenter(EvaluationMessage.Model model, EvaluationMessage.View2 rootView, RxErrorHandler rxErrorHandler){
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * Shows no loading indicator; the view changes only when a response arrives.
     */
    public void loadMessages(RecyclerView recyclerView){
        mModel.fetchEvaluationMessages().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadMessagesSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationMessageResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(EvaluationMessageResponse value) {
                        handleMessages(value);
                    }

                    public void handleMessages(EvaluationMessageResponse response){
                        // ObjectUtils.isEmpty also returns true for null, so a missing response is
                        // shown as a network error.
                        if (ObjectUtils.isEmpty(response)){
                            ToastUtils.showShort("网络错误");
                        }else {
                            if (response.getCode() == 200){
                                // A total of 0 or below shows the empty state and sets no adapter;
                                // any positive total shows the list, even if it is short.
                                if (response.getData().getTotal() <= 0){
                                    mRootView.showEmpty(true);
                                }else {
                                    mRootView.showEmpty(false);
                                    List<EvaluationMessageResponse.EvaluationInfo> list = response.getData().getDataList();
                                    adapter = new EvaluationMessageAdapter(list);
                                    adapter.setOnItemClickListener(EvaluationMessagePresenter.this);
                                    // The layout manager comes from the view and is set with the
                                    // adapter, since a RecyclerView lays out no rows without one.
                                    recyclerView.setLayoutManager(mRootView.getLayoutManager());
                                    recyclerView.setAdapter(adapter);
                                }
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onLoadMessagesSubscribe(Disposable disposable) throws Exception{}

    /**
     * Called by the adapter when a row is tapped; the body is empty, so a tap does nothing.
     */
    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {

    }
}
