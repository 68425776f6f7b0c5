/*
 * Runs a two-step captcha exchange. requestAuthCode fetches an auth code, stores it and shows it
 * to the view; uploadImage then sends that stored code with the user's captcha entry and toasts
 * the outcome. The authCode field is the only state linking the two calls, so uploadImage must
 * follow a successful requestAuthCode or it passes null. Both calls show loading first and hide it
 * as soon as a response arrives.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.entity.AuthCodeResopnse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AuthPresenter extends BasePresenter<VerifyCode.Model, VerifyCode.View2> {

    private UploadManager uploadManager;
    /**
     * Set only by a 200 response to requestAuthCode; a later successful request overwrites it.
     */
    private String authCode;
    private RxErrorHandler errorHandler;

    public AuthPresenter(VerifyCode.Model model, VerifyCode.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        uploadManager = new UploadManager();

        this.errorHandler = errorHandler;
    }

    public void requestAuthCode() {
        mRootView.showLoading();
        mModel
                .fetchAuthCode()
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
                .subscribe(new ErrorHandleSubscriber<AuthCodeResopnse>(errorHandler) {
                    @Override
                    public void onNext(AuthCodeResopnse authCodeResopnse) {
                        handleAuthCodeResponse(authCodeResopnse);
                    }

                    // Hides loading before anything else; a null response then returns silently,
                    // with no toast.
                    public void handleAuthCodeResponse(AuthCodeResopnse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            // The same code is stored for uploadImage and shown to the user.
                            authCode = response.getData().getAuthCode();
                            mRootView.showCaptcha(response.getData().getAuthCode());
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends no file: it calls fetchCaptcha with the stored auth code and the given captcha text.
     */
    public void uploadImage(String captcha) {
        mRootView.showLoading();
        mModel
                .fetchCaptcha(authCode, captcha)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onUploadStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse imageResponse) {
                        handleUploadResponse(imageResponse);
                    }

                    public void handleUploadResponse(ImageResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            return;
                        }

                        // Success shows a fixed toast and stores nothing; a failure toast puts a
                        // fixed prefix before the server message.
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("上传成功");
                        } else {
                            ToastUtils.showShort("上传失败：" + response.getMessage());
                        }
                    }
                });
    }

    private static void onUploadStart(Disposable d) throws Exception {
    }

    private static void onRequestStart(Disposable d) throws Exception {
    }

}
