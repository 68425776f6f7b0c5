/*
 * Decides where the splash screen leads once the server's base check answers. navigateOnSplash
 * fetches the base reply. On code 200 it either calls uploadLocation or opens the guide or login
 * screen; on 500 it shows a device-disabled toast; on any other code it toasts the server message.
 * uploadLocation sends the current coordinates, stores the VIP and online flags from the reply in
 * the shared user-info singleton, then asks the view to open the main screen. Both requests run on
 * IO, deliver on the main thread, are bound to the view's lifecycle, and hide the view's loading
 * first.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;
import com.alralix.pro.alralix.mvp.ui.activity.GuideActivity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SplashPresenter extends BasePresenter<LocationContract.Model, LocationContract.View2> {

    /**
     * Passed to both ErrorHandleSubscribers, so request errors from either call go to this
     * handler.
     */
    private RxErrorHandler rxErrorHandler;

    public SplashPresenter(LocationContract.Model model, LocationContract.View2 rootView,
                           RxErrorHandler handler) {
        super(model, rootView);
        this.rxErrorHandler = handler;
    }

    /**
     * needUpload picks the location upload instead of navigating. On that path this presenter
     * opens no screen, and the view is told through openMainActivity.
     */
    public void navigateOnSplash(boolean needUpload) {
        // Only code 200 moves on. An empty reply, 500 or any other code leaves the user on the
        // splash screen with a toast.
        mModel.fetchBase().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onNavigateSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (needUpload) {
                                uploadLocation();
                            } else {
                                // The "firstIn" flag lives in the "AlraLix" preferences file and
                                // defaults to true, so a fresh install opens GuideActivity once.
                                // The flag is written as false before the start, so every later
                                // launch opens LoginActivity.
                                SPUtils sp = SPUtils.getInstance("AlraLix");
                                if (sp.getBoolean("firstIn", true)) {
                                    sp.put("firstIn", false);
                                    ArmsUtils.startActivity(GuideActivity.class);
                                } else {
                                    ArmsUtils.startActivity(LoginActivity.class);
                                }
                            }
                        } else if(response.getCode() == 500){
                            ToastUtils.showShort("抱歉，您的设备已被禁用，请联系客服");
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Reads the LocationModule singleton's longitude and latitude at call time, so the request
     * sends whatever coordinates it holds at that moment, longitude first.
     */
    public void uploadLocation() {
        mModel.uploadLocation(LocationModule.getInstance().nowLongitude
                , LocationModule.getInstance().nowLatitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onUploadSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(rxErrorHandler) {

                    @Override
                    public void onNext(UploadLocationReturnResponse locationResponse) {
                        handleUploadResponse(locationResponse);
                    }

                    public void handleUploadResponse(UploadLocationReturnResponse locationResponse) {
                        mRootView.hideLoading();
                        // An empty reply or a non-200 code only toasts and never calls
                        // openMainActivity, so the splash screen stays.
                        if (ObjectUtils.isEmpty(locationResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (locationResponse.getCode() == 200) {
                            // Only the value 1 sets these flags; 0 or any other number clears
                            // them. They are stored before openMainActivity, so the view sees
                            // the new values.
                            GlobalUserInfoEntity.getInstance().setVIP(locationResponse.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(locationResponse.getData().getOnLine() == 1);
                            mRootView.openMainActivity();
                        } else {
                            ToastUtils.showShort(locationResponse.getMessage());
                        }
                    }
                });
    }

    private static void onUploadSubscribe(Disposable disposable) throws Exception {
    }

    private static void onNavigateSubscribe(Disposable disposable) throws Exception {
    }


}
