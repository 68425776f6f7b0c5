/*
 * Drives a phone-binding screen in two steps: sendVerificationCode asks the model for a
 * verification code for the current user and starts a per-second countdown on the given button,
 * and bindPhone submits the entered code. Both requests run on the io scheduler, deliver results
 * on the main thread, are bound to the view's lifecycle and route errors through the injected
 * RxErrorHandler. The shared randomCode field links the two steps, because bindPhone submits
 * nothing until a successful code response has set it. Countdown observers are kept in the shared
 * CompositeDisposable.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.IdentificationCodeResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BindPhonePresenter extends BasePresenter<IdentityVerify.Model, IdentityVerify.View2> {

    /**
     * Holds the countdown observers; clearing it disposes every observer added so far, which is
     * how a finished countdown stops its timer.
     */
    private CompositeDisposable disposables;

    /**
     * Stays null until a code request returns code 200; while it is empty, bindPhone only shows a
     * toast and returns.
     */
    private String randomCode;
    private String mobile;
    private RxErrorHandler errorHandler;
    private Observable<Long> countdownTimer;

    public BindPhonePresenter(IdentityVerify.Model model, IdentityVerify.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);

        disposables = new CompositeDisposable();

        this.errorHandler = errorHandler;

        // With an initial delay of 0 the first tick fires right away and then one tick each
        // second; each subscribe starts its own timer, and ticks are moved to the main thread so
        // the observer may update the TextView.
        countdownTimer =  Observable.interval(
                0,
                1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void sendVerificationCode(String mobile, TextView button) {
        mRootView.showLoading();
        // The later subscribeOn(mainThread) governs where the doOnSubscribe callback runs, while
        // the earlier subscribeOn(io) keeps the request itself off the main thread.
        mModel
                .requestIdentifyCode(GlobalUserInfoEntity.getInstance().getUserId(), mobile)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onRequestStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<IdentificationCodeResponse>(errorHandler) {
                    @Override
                    public void onNext(IdentificationCodeResponse identificationCodeResponse) {
                        handleCodeResponse(identificationCodeResponse);
                    }

                    public void handleCodeResponse(IdentificationCodeResponse response) {
                        mRootView.hideLoading();
                        // An empty response is dropped after the loading indicator has been
                        // hidden.
                        if (ObjectUtils.isEmpty(response)) {
                            return;
                        }

                        // Only code 200 counts as success; then the returned random code and
                        // mobile are stored for the bind step, otherwise the server message is
                        // shown.
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("获取验证码成功");
                            randomCode = response.getData().getRandomCode();
                            BindPhonePresenter.this.mobile = response.getData().getMobile();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });

        // resend countdown shown on the button
        DisposableObserver observer = new DisposableObserver() {
            // Counter for the resend label; it belongs to this observer only, so each call to
            // sendVerificationCode counts from 60 on its own.
            int countdown = 60;
            @Override
            public void onNext(Object o) {
                tick((Long) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void tick(Long value) {

                // Decrementing before the check means the first tick shows 59; ticks 1 to 60 show
                // 59 down to 0 on the button, and tick 61 takes the counter to -1 and takes the
                // else branch.
                countdown--;
                if (countdown >= 0) {
                    String buttonText = countdown + "秒后可重发";
                    button.setText(buttonText);
                } else {
                    button.setText("发送验证码");
                    button.setEnabled(true);

                    // Resets the counter and clears the shared container, disposing this observer
                    // and stopping its interval.
                    countdown = 60;
                    disposables.clear();
                }
            }
        };

        countdownTimer.subscribe(observer);

        // Tracked so that the clear in tick can stop this timer.
        disposables.add(observer);
    }

    public void bindPhone(String mobile, String code) {
        // Guards against binding before a code has been obtained in this presenter instance.
        if (ObjectUtils.isEmpty(randomCode)) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }

        mModel
                .submitIdentity(code, mobile, String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onBindStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleBindResponse(baseResponse);
                    }

                    public void handleBindResponse(BaseResponse baseResponse) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(baseResponse)) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            ToastUtils.showShort("绑定成功");
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Receives the Disposable of the bind request from doOnSubscribe; the body is empty.
     */
    private static void onBindStart(Disposable d) throws Exception {
    }

    /**
     * Receives the Disposable of the code request from doOnSubscribe; the body is empty.
     */
    private static void onRequestStart(Disposable d) throws Exception {
    }

}
