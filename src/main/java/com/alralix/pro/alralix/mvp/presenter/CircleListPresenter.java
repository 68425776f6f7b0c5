/*
 * Loads pages of the circle list and passes them to the view. The two public methods handle
 * replies in the same way and differ only in the model call they use. Both hide the view's loading
 * state first. Page 1 with no entries shows the empty view, and every other successful page goes
 * to showCircleList.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CircleListPresenter extends BasePresenter<CircleList.Model, CircleList.View2> {
    private RxErrorHandler errorHandler;

    public CircleListPresenter(CircleList.Model model, CircleList.View2 rootView,
                              RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Uses fetchCircleList. The request runs on an io thread, the reply comes back on the main
     * thread, and the stream is bound to the view's lifecycle.
     */
    public void loadCircleList(int page) {
        mModel.fetchCircleList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CircleListResponse>(errorHandler) {

                    @Override
                    public void onNext(CircleListResponse circleListResponse) {
                        // hideLoading runs before the empty check, so the loading state ends even
                        // when the response is empty. On stream errors onNext is not called and
                        // handling goes to errorHandler.
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(circleListResponse)) {
                        ToastUtils.showShort("网络错误");
                        return;
                    }
                     if (circleListResponse.getCode() == 200) {
                        // Only page 1 can show the empty view. For example, page 2 with an empty
                        // data list still calls showCircleList, so the view must cope with a page
                        // that adds nothing.
                        if (page == 1) {
                            if (ObjectUtils.isEmpty(circleListResponse.getData().getDataList()))
                                mRootView.showEmptyView();
                            else
                                mRootView.showCircleList(circleListResponse);
                        } else
                            mRootView.showCircleList(circleListResponse);
                    } else {
                        ToastUtils.showShort(circleListResponse.getMessage());
                    }

                    }
        });
    }

    /**
     * Uses fetchMoreCircleList, but the reply handling below matches loadCircleList step for step,
     * including the page 1 empty-view rule.
     */
    public void loadMoreCircleList(int page) {
        mModel.fetchMoreCircleList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CircleListResponse>(errorHandler) {

                    @Override
                    public void onNext(CircleListResponse circleListResponse) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(circleListResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (circleListResponse.getCode() == 200) {
                            if (page == 1) {
                                // For page 1 an empty or missing data list shows the empty view;
                                // getData itself is not checked, so a 200 reply with no data
                                // object would fail here.
                                if (ObjectUtils.isEmpty(circleListResponse.getData().getDataList()))
                                    mRootView.showEmptyView();
                                else
                                    mRootView.showCircleList(circleListResponse);
                            } else
                                mRootView.showCircleList(circleListResponse);
                        } else {
                            ToastUtils.showShort(circleListResponse.getMessage());
                        }

                    }
                });
    }

}
