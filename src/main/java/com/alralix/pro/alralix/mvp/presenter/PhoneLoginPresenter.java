package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.h;
import com.jess.arms.c.e;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.LoginResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneLoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View2> {
    private RxErrorHandler errorHandler;

    public PhoneLoginPresenter(LoginContract.Model model, LoginContract.View2 rootView,
                               RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void login(String phone, String password) {
        mRootView.showLoading();
        mModel.login(phone, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginResponse>(errorHandler) {

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        handleLoginResponse(loginResponse);
                    }

                    public void handleLoginResponse(LoginResponse loginResponse) {
                        mRootView.hideLoading();
                        if (h.b(loginResponse)) {
                            if (loginResponse.getCode() == 200) {
                                LoginResponse.Data info = loginResponse.getData();

                                SPUtils.a("AlraLix").a("token", info.getRongToken());
                                SPUtils.a("AlraLix").b("userId", info.getId());
                                SPUtils.a("AlraLix").b("sex", Objects.equals(info.getGender(), "G") ? 1 : 0);
                                SPUtils.a("AlraLix").a("name", info.getNickName());
                                SPUtils.a("AlraLix").a("avatar", info.getAvatar());
                                SPUtils.a("AlraLix").a("phone", phone);

                                SPUtils.a("AlraLix").a("accessToken", info.getAccessToken());
                                SPUtils.a("AlraLix").a("checkRight", info.getPersonalPublicRight());

                                SPUtils.a("AlraLix").a("height", info.getHeight());
                                SPUtils.a("AlraLix").a("weight", info.getWeight());
                                SPUtils.a("AlraLix").a("chest", info.getChest());
                                SPUtils.a("AlraLix").a("language", info.getLanguage());
                                SPUtils.a("AlraLix").a("introduce", info.getIntroduce());
                                SPUtils.a("AlraLix").a("conditions", info.getCondition());
                                SPUtils.a("AlraLix").a("feelings", info.getFeelings());
                                SPUtils.a("AlraLix").a("style", info.getDress());
                                SPUtils.a("AlraLix").a("performance", info.getMyShow());
                                SPUtils.a("AlraLix").a("checkRight", info.getPersonalPublicRight());
                                SPUtils.a("AlraLix").a("wechat", info.getWechat());
                                SPUtils.a("AlraLix").a("qq", info.getQq());
                                SPUtils.a("AlraLix").a("earnest", info.getEarnest());
                                // global user info

                                GlobalUserInfoEntity.getInstance().setToken(info.getRongToken());
                                GlobalUserInfoEntity.getInstance().setSex(Objects.equals(info.getGender(), "G") ? 1 : 0);
                                GlobalUserInfoEntity.getInstance().setNick(info.getNickName());
                                GlobalUserInfoEntity.getInstance().setAvatar(info.getAvatar());
                                GlobalUserInfoEntity.getInstance().setPhone(phone);
                                GlobalUserInfoEntity.getInstance().setUserId(info.getId());

                                GlobalUserInfoEntity.getInstance().setAccessToken(info.getAccessToken());
                                GlobalUserInfoEntity.getInstance().setCheckRight(info.getPersonalPublicRight());

                                GlobalUserInfoEntity.getInstance().setHeight(info.getHeight());
                                GlobalUserInfoEntity.getInstance().setWeight(info.getWeight());
                                GlobalUserInfoEntity.getInstance().setChest(info.getChest());
                                GlobalUserInfoEntity.getInstance().setCondition(info.getCondition());
                                GlobalUserInfoEntity.getInstance().setEmotion(info.getFeelings());
                                GlobalUserInfoEntity.getInstance().setIntroduction(info.getIntroduce());
                                GlobalUserInfoEntity.getInstance().setLanguage(info.getLanguage());
                                GlobalUserInfoEntity.getInstance().setPerformance(info.getMyShow());
                                GlobalUserInfoEntity.getInstance().setStyle(info.getDress());
                                GlobalUserInfoEntity.getInstance().setWechat(info.getWechat());
                                GlobalUserInfoEntity.getInstance().setQq(info.getQq());
                                GlobalUserInfoEntity.getInstance().setEarnest(info.getEarnest());

                                token = info.getRongToken();

                                saveToken();
                                mRootView.onLoginSuccess();

                            } else {
                                ToastUtils.a(loginResponse.getMessage());
                            }
                        } else {
                            ToastUtils.a("网络错误");
                        }
                    }

                });

    }

    private String token;

    private void saveToken() {
        RongConnector.connect(mRootView.getActivity(), token);
    }

    public void uploadLocation() {
        mModel.uploadLocation(
                LocationModule.getInstance().nowLongitude,
                LocationModule.getInstance().nowLatitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(errorHandler) {

                    @Override
                    public void onNext(UploadLocationReturnResponse response) {
                        handleLocationResponse(response);
                    }

                    public void handleLocationResponse(UploadLocationReturnResponse response) {
                        mRootView.hideLoading();
                        if (h.a(response)) {
                            ToastUtils.a("网络错误");
                        } else if (response.getCode() > 0) {
                            GlobalUserInfoEntity.getInstance().setVIP(response.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(response.getData().getOnLine() == 1);

                            mRootView.onLocationUploaded();
                        } else {
                            ToastUtils.a(response.getMessage());
                        }
                    }

                });
    }
}
