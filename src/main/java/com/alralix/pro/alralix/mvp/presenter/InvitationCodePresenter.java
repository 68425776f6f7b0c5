/*
 * Binds an invitation code by sending it through the model's sendNotice request. Loading is shown
 * during the call, and the result is reported through showSuccess or a toast of the server's
 * message. It uses the same io-to-main-thread stream as the other presenters, bound to the view's
 * lifecycle, with stream errors sent to the shared RxErrorHandler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class InvitationCodePresenter extends BasePresenter<Feedback.Model, Feedback.View2> {
    private RxErrorHandler errorHandler;

    public InvitationCodePresenter(Feedback.Model model, Feedback.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }


    public void bindInvitationCode(String phone) {
        mRootView.showLoading();
        mModel.sendNotice(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeBind(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleBindResult(baseResponse);
                    }

                    // hideLoading runs first, so the indicator clears whether or not the code is
                    // 200.
                    public void handleBindResult(BaseResponse response) {
                        mRootView.hideLoading();
                        // Only code 200 counts as success; any other code shows the server message
                        // instead.
                        if(response.getCode() == 200) {
                            mRootView.showSuccess();
                        }else{
                            ToastUtils.showShort(response.getMessage());
                        }
                        
                    }
                });
    }

    // No-op hook passed to doOnSubscribe.
    private static void onSubscribeBind(Disposable disposable) throws Exception {}

}
