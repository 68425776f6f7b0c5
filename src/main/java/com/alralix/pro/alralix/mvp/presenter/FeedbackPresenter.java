/*
 * Submits a feedback form with a title and content and reports the result by toast. The model's
 * Observable runs on the io scheduler, is observed on the main thread and is bound to the view's
 * lifecycle, and errors go to the injected RxErrorHandler. Loading is shown before the request and
 * hidden first thing in the response handler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedbackPresenter extends BasePresenter<FormSubmit.Model, FormSubmit.View2>{
    private RxErrorHandler errorHandler;

    public FeedbackPresenter(FormSubmit.Model model, FormSubmit.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }
    
    public void submitFeedback(String title, String content) {
        mRootView.showLoading();
        mModel.submitForm(title, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleFeedback(baseResponse);
                    }

                    private void handleFeedback(BaseResponse response) {
                        // Hidden before any check, so the null, success and failure paths all
                        // clear the indicator. Success reaches the user only through the toast;
                        // the view gets no other call.
                        mRootView.hideLoading();
                        if (response == null) {
                            ToastUtils.showShort("网络错误，请重试");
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
