/*
 * Drives phone registration: it requests an SMS code while running a 60-second resend countdown on
 * the code button, checks whether an account already exists, and reports location before entering
 * the main screen. requestSmsCode() starts the SMS request and the countdown together, so the
 * countdown runs whatever the request returns. The counting flag is shared by the countdown
 * observers, and each tick is ignored while it is false. checkAccount() either connects an
 * existing user through RongConnector and asks the view to upload location, or hands control back
 * to the view. uploadLocation() sets the VIP and online flags on GlobalUserInfoEntity, then calls
 * goToMain.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.SmsResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneRegisterPresenter extends BasePresenter<SmsContract.Model, SmsContract.View2> {
    /**
     * Passed to each ErrorHandleSubscriber, so a request error goes to this handler instead of the
     * onNext handlers.
     */
    private RxErrorHandler errorHandler;

    public PhoneRegisterPresenter(SmsContract.Model model, SmsContract.View2 rootView,
                                  RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // A cold source, so each subscribe starts its own sequence: 0 at once, then 1, 2, … every
        // second. Interval ticks on RxJava's computation scheduler, which is why they are moved to
        // the main thread before the TextView is changed.
        countdownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                                   .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Set true when a countdown starts and false when it ends. It is shared across calls, so
     * onTick does nothing while it is false.
     */
    private boolean counting;
    private Observable<Long> countdownTimer;

    /**
     * The SMS request and the countdown start at the same moment and do not depend on each other,
     * so the button is locked even if sending fails.
     */
    public void requestSmsCode(String phone, TextView codeView) {

        mModel.sendSms(phone)
                                        .subscribeOn(Schedulers.io())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new ErrorHandleSubscriber<SmsResponse>(
                                                errorHandler) {

                                            @Override
                                            public void onNext(SmsResponse response) {
                                                handleSmsResponse(response);
                                            }

                                            public void handleSmsResponse(SmsResponse response) {
                                                // A null or empty response toasts and returns before
                                                // getCode() is read.
                                                if (ObjectUtils.isEmpty(response)) {
                                                    ToastUtils.showShort("网络错误，请重试");
                                                    return;
                                                }
                                                if (response.getCode() == 200) {
                                                    // On code 200 the view receives the phone together
                                                    // with the code from the response data.
                                                    mRootView.showSmsCode(phone,
                                                            response.getData().getCode());
                                                } else {
                                                    ToastUtils.showShort(response.getMessage());
                                                }
                                            }

                                        });

        // Disabled here and re-enabled only when the countdown observer finishes.
        codeView.setEnabled(false);
        counting = true;

        // A new observer, with its own remainingSeconds, is made on every call.
        DisposableObserver observer = new DisposableObserver<Long>() {
            // The first tick arrives immediately and decrements, so the button first reads 59.
            int remainingSeconds = 60;

            @Override
            public void onNext(Long aLong) {
                onTick(aLong);
            }

            public void onTick(Long aLong) {
                if (counting) {
                    // Tracing the ticks: ticks 1 to 60 show 59 down to 0. Tick 61, about 60
                    // seconds after the call, reaches -1 and takes the restore branch.
                    remainingSeconds--;
                    if (remainingSeconds >= 0) {
                        String phoneText = remainingSeconds + "秒后可重发";
                        codeView.setText(phoneText);
                    } else {
                        codeView.setText("发送验证码");
                        codeView.setEnabled(true);
                        counting = false;
                        // Resets the counter and the flag, and dispose() stops this interval
                        // subscription so no further ticks arrive.
                        remainingSeconds = 60;
                        dispose();
                    }
                }
            }

            // Interval does not complete or fail on its own, so disposal in onTick is what ends
            // the countdown.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        countdownTimer.subscribe(observer);

    }

    /**
     * Persists nothing. It only connects through RongConnector with the given token and the view's
     * current activity.
     */
    public void saveToken(String token) {
        RongConnector.connect(mRootView.currentActivity(), token);
    }

    /**
     * Looks up the account through fetchOpenId. The loading indicator is hidden in the handler
     * once a response arrives.
     */
    public void checkAccount(String account) {
        mModel.fetchOpenId(account)
                                        .subscribeOn(Schedulers.io())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new ErrorHandleSubscriber<OpenIdResponse>(
                                                errorHandler) {

                                            @Override
                                            public void onNext(OpenIdResponse response) {
                                                handleOpenIdResponse(response);
                                            }

                                            public void handleOpenIdResponse(
                                                    OpenIdResponse response) {
                                                mRootView.hideLoading();
                                                if (ObjectUtils.isEmpty(response)) {
                                                    ToastUtils.showShort("网络错误");
                                                    return;
                                                }
                                                if (response.getCode() == 200) {

                                                    // A hasUser of 1 or more means the account exists. A
                                                    // value of 0 or less sends the view to onComplete
                                                    // instead.
                                                    if (response.getHasUser() > 0) {
                                                        ToastUtils.showShort("该账号已注册");
                                                        // The token from the response is used for the
                                                        // connect call, and the view is then asked to start
                                                        // the location upload.
                                                        saveToken(
                                                                response.getData().getRongToken());
                                                        mRootView.startUploadLocation();
                                                    } else {
                                                        mRootView.onComplete();
                                                    }

                                                } else {
                                                    ToastUtils.showShort(response.getMessage());
                                                }
                                            }
                                        });
    }

    /**
     * Sends the LocationModule singleton's current coordinates. On code 200 it sets the flags and
     * calls goToMain; empty responses and other codes only toast.
     */
    public void uploadLocation() {
        mModel.uploadLocation(
                LocationModule.getInstance().nowLongitude,
                LocationModule.getInstance().nowLatitude)
                                        .subscribeOn(Schedulers.io())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(
                                                errorHandler) {

                                            @Override
                                            public void onNext(
                                                    UploadLocationReturnResponse response) {
                                                handleLocationResponse(response);
                                            }

                                            public void handleLocationResponse(
                                                    UploadLocationReturnResponse response) {
                                                mRootView.hideLoading();
                                                if (ObjectUtils.isEmpty(response)) {
                                                    ToastUtils.showShort("网络错误");
                                                } else if (response.getCode() == 200) {
                                                    // Only exactly 1 counts: vip 1 gives true and 0
                                                    // gives false, and the online flag follows the same
                                                    // rule.
                                                    GlobalUserInfoEntity.getInstance().setVIP(
                                                            response.getData().getVip() == 1);
                                                    GlobalUserInfoEntity.getInstance().setOnLine(
                                                            response.getData().getOnLine() == 1);

                                                    mRootView.goToMain();
                                                } else {
                                                    ToastUtils.showShort(response.getMessage());
                                                }
                                            }

                                        });
    }
}
