package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.m;
import com.jess.arms.c.e;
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
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleFeedback(baseResponse);
                    }

                    private void handleFeedback(BaseResponse response) {
                        mRootView.hideLoading();
                        if (response == null) {
                            m.a("网络错误，请重试");
                            return;
                        }
                        if (response.getCode() == 200) {
                            m.a("提交成功");
                        } else {
                            m.a(response.getMessage());
                        }
                    }
                });
    }
}
