/*
 * Signs in through a third-party openId. loginByOpenId asks the server whether the openId already
 * has an account. If it does, the returned profile goes to the "AlraLix" SPUtils store and
 * GlobalUserInfoEntity, RongConnector is connected, and the view is asked to request a location
 * upload; otherwise the view's onSuccess is called. uploadLocation then sends the current
 * LocationModule coordinates, refreshes the VIP and online flags, and opens the main page. The two
 * calls therefore run in order: login first, then location, as triggered by the view.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 注册登录
 */
public class RegisterPresenter extends BasePresenter<ThirdPartyLoginContract.Model, ThirdPartyLoginContract.View2> {

    /**
     * Passed to each ErrorHandleSubscriber; failed requests go there rather than to onNext.
     */
    private RxErrorHandler errorHandler;

    public RegisterPresenter(ThirdPartyLoginContract.Model model, ThirdPartyLoginContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 上传地理位置
     */
    public void uploadLocation() {

        // Coordinates are read from the LocationModule singleton when this is called, so the view
        // should call it once a fix exists.
        mModel.uploadLocation(LocationModule.getInstance().nowLongitude, LocationModule.getInstance().nowLatitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(errorHandler) {
                    @Override
                    public void onNext(UploadLocationReturnResponse uploadLocationResponse) {
                        mRootView.hideLoading();

                        if (ObjectUtils.isEmpty(uploadLocationResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        // Only 200 counts as success. vip and onLine set their flags only when
                        // equal to 1; any other value clears them.
                        if (uploadLocationResponse.getCode() == 200) {
                            GlobalUserInfoEntity.getInstance().setVIP(uploadLocationResponse.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(uploadLocationResponse.getData().getOnLine() == 1);
                            // The main page opens only after both flags are set, so it sees the
                            // refreshed VIP and online state.
                            mRootView.goMainPage();
                        } else {
                            ToastUtils.showShort(uploadLocationResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 利用openid登录
     */
    public void loginByOpenId(String openId) {
        // Loading is hidden as the first step of onNext, before any branch.
        mRootView.showLoading();

        // Asks the server about this openId. The response reports whether an account exists and,
        // if so, carries its profile.
        mModel.fetchOpenId(openId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<OpenIdResponse>(errorHandler) {
                    @Override
                    public void onNext(OpenIdResponse openIdResponse) {
                        mRootView.hideLoading();
                        // isEmpty covers a null body, which stops before getCode or getHasUser are
                        // read.
                        if (ObjectUtils.isEmpty(openIdResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        // A non-200 code shows the server message and stores nothing.
                        if (openIdResponse.getCode() == 200) {

                            //已注册过
                            if (openIdResponse.getHasUser() > 0) {
                                // A positive hasUser means this openId already has an account: the
                                // returned profile is stored and requestUploadLocation follows. Otherwise the
                                // view is told through onSuccess.
                                ToastUtils.showShort("该账号已注册");

                                OpenIdResponse.Data data = openIdResponse.getData();
                                // These keys are the same ones saveUserInfo writes in the
                                // profile-completion presenter, so both sign-in paths leave the
                                // same store layout.
                                SPUtils.getInstance("AlraLix").put("token", data.getRongToken());
                                SPUtils.getInstance("AlraLix").put("userId", data.getId());
                                // Gender "G" maps to 1 and any other value, including null, to 0.
                                SPUtils.getInstance("AlraLix").put("sex", Objects.equals(data.getGender(), "G") ? 1 : 0);
                                SPUtils.getInstance("AlraLix").put("name", data.getNickName());
                                SPUtils.getInstance("AlraLix").put("avatar", data.getAvatar());
                                SPUtils.getInstance("AlraLix").put("accessToken", data.getAccessToken());

                                SPUtils.getInstance("AlraLix").put("checkRight", data.getPersonalPublicRight());
                                SPUtils.getInstance("AlraLix").put("height", data.getHeight());
                                SPUtils.getInstance("AlraLix").put("weight", data.getWeight());
                                SPUtils.getInstance("AlraLix").put("chest", data.getChest());
                                SPUtils.getInstance("AlraLix").put("language", data.getLanguage());
                                SPUtils.getInstance("AlraLix").put("introduce", data.getIntroduce());
                                SPUtils.getInstance("AlraLix").put("conditions", data.getCondition());
                                SPUtils.getInstance("AlraLix").put("feelings", data.getFeelings());
                                SPUtils.getInstance("AlraLix").put("style", data.getDress());
                                SPUtils.getInstance("AlraLix").put("performance", data.getMyShow());
                                SPUtils.getInstance("AlraLix").put("checkRight", data.getPersonalPublicRight());
                                SPUtils.getInstance("AlraLix").put("wechat", data.getWechat());
                                SPUtils.getInstance("AlraLix").put("qq", data.getQq());
                                SPUtils.getInstance("AlraLix").put("earnest", data.getEarnest());

                                // The global entity is filled before the chat connection and
                                // before requestUploadLocation, so the view sees the new profile when it
                                // reacts.
                                GlobalUserInfoEntity.getInstance().setSex(Objects.equals(data.getGender(), "G") ? 1 : 0);
                                // Feelings go to setEmotion and introduce to setIntroduction,
                                // matching the mapping used by saveUserInfo.
                                GlobalUserInfoEntity.getInstance().setNick(data.getNickName());
                                GlobalUserInfoEntity.getInstance().setAvatar(data.getAvatar());
                                GlobalUserInfoEntity.getInstance().setUserId(data.getId());
                                GlobalUserInfoEntity.getInstance().setAccessToken(data.getAccessToken());

                                GlobalUserInfoEntity.getInstance().setCheckRight(data.getPersonalPublicRight());
                                GlobalUserInfoEntity.getInstance().setHeight(data.getHeight());
                                GlobalUserInfoEntity.getInstance().setWeight(data.getWeight());
                                GlobalUserInfoEntity.getInstance().setChest(data.getChest());
                                GlobalUserInfoEntity.getInstance().setCondition(data.getCondition());
                                GlobalUserInfoEntity.getInstance().setEmotion(data.getFeelings());
                                GlobalUserInfoEntity.getInstance().setIntroduction(data.getIntroduce());
                                GlobalUserInfoEntity.getInstance().setLanguage(data.getLanguage());
                                GlobalUserInfoEntity.getInstance().setPerformance(data.getMyShow());
                                GlobalUserInfoEntity.getInstance().setStyle(data.getDress());
                                GlobalUserInfoEntity.getInstance().setWechat(data.getWechat());
                                GlobalUserInfoEntity.getInstance().setQq(data.getQq());
                                GlobalUserInfoEntity.getInstance().setEarnest(data.getEarnest());

                                // Connects with the Rong token just written under "token".
                                saveToken(data.getRongToken());

                                // The view starts the location upload from here, and that upload
                                // ends in goMainPage.
                                mRootView.requestUploadLocation();
                            } else {
                                // A hasUser of 0 or less means no account exists for this openId.
                                // Nothing is stored, and the view moves on through onSuccess.
                                mRootView.onSuccess();
                            }
                        } else {
                            ToastUtils.showShort(openIdResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Only connects RongConnector with the current activity and the given token. Storing the token
     * happens in the caller, under "token".
     */
    private void saveToken(String token) {
        RongConnector.connect(mRootView.currentActivity(), token);
    }

}
