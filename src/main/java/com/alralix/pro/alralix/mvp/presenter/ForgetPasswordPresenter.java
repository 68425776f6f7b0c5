/*
 * Runs the reset-password flow: it requests a verification code for a phone number, stores the
 * code the server returns, and drives a 60-second resend countdown on a TextView. The countdown
 * uses one interval Observable built in the constructor. Each sendVerifyCode call subscribes a
 * fresh observer to it and registers that observer in the CompositeDisposable, and the
 * countingDown flag tells ticking observers whether to act. checkVerifyCode then passes an entered
 * code on to the view.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.model.entity.ForgetPasswordResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPassword.Model, ForgetPassword.View2>{
    private RxErrorHandler errorHandler;
    /**
     * Filled from a successful code response; it stays null until one arrives.
     */
    private String verifyCode;
    /**
     * Shared by all countdown observers; it is set when a countdown starts and cleared when one
     * runs out.
     */
    private boolean countingDown;
    /**
     * 管理Disposable
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Observable<Long> ticker;

    public ForgetPasswordPresenter(ForgetPassword.Model model, ForgetPassword.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // Emits 0, 1, 2 and so on once per second, starting immediately, delivered on the main
        // thread so onTick can update the TextView. Each subscription gets its own timer.
        ticker = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void sendVerifyCode(String phone, TextView textView) {
        mModel.requestResetCode(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ForgetPasswordResponse>(errorHandler) {
                    @Override
                    public void onNext(ForgetPasswordResponse forgetPasswordResponse) {
                        handleVerifyCode(forgetPasswordResponse);
                    }

                    private void handleVerifyCode(ForgetPasswordResponse response) {
                        if (response == null) {
                            ToastUtils.showShort("网络错误，请重试");
                            return;
                        }
                        if (response.getCode() == 200) {
                            verifyCode = response.getData().getCode();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
        // The countdown starts as soon as the request is issued, whatever the response turns out
        // to be, even if the request fails.
        countingDown = true;
        DisposableObserver disposableObserver = new DisposableObserver() {
            // Because interval emits at once, the first tick shows 59 and the text reaches 0 after
            // about 59 seconds. The next tick takes the counter to -1, which restores the button
            // text and enables it.
            int countdown = 60;

            @Override
            public void onNext(Object value) {
                onTick(((Long) value).longValue());
            }

            public void onTick(long tick) {
                if (countingDown) {
                    countdown--;
                    if (countdown >= 0) {
                        String tickText = countdown + "秒后可重发";
                        textView.setText(tickText);
                    } else {
                        textView.setText("发送验证码");
                        textView.setEnabled(true);
                        countingDown = false;
                        countdown = 60;
                        // clear disposes every observer in the container, so if sendVerifyCode was
                        // called twice, the first countdown to run out stops both. The container
                        // stays usable for the next call.
                        disposables.clear();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        ticker.subscribe(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * Checks the code passed in, which hides the stored field of the same name. A null or empty
     * argument asks the user to fetch a code first; otherwise the view gets the argument
     * unchanged.
     */
    public void checkVerifyCode(String verifyCode) {
        if (ObjectUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }
        mRootView.showResetCode(verifyCode);
    }
}
