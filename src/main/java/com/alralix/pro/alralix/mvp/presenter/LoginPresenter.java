package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.h;
import com.blankj.utilcode.util.i;
import com.blankj.utilcode.util.m;
import com.jess.arms.c.e;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LoginPresenter extends BasePresenter<OpenIdContract.Model, OpenIdContract.View2> {
    private RxErrorHandler errorHandler;
    private String token;

    public LoginPresenter(OpenIdContract.Model model, OpenIdContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public void login(String openId) {
        mRootView.b_();
        mModel.fetchOpenId(openId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoginSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<OpenIdResponse>(errorHandler) {
                    @Override
                    public void onNext(OpenIdResponse openIdResponse) {
                        handleLoginResponse(openIdResponse);
                    }

                    public void handleLoginResponse(OpenIdResponse data) {
                        mRootView.b();

                        if (h.a(data)) {
                            m.a("网络错误");
                            return;
                        }

                        if (data.getCode() == 200) {
                            // 已注册用户：保存用户信息并连接融云
                            if (data.getHasUser() > 0) {
                                OpenIdResponse.Data res = data.getData();
                                i.a("AlraLix").a("token", res.getRongToken());
                                i.a("AlraLix").b("userId", res.getId());
                                i.a("AlraLix").b("sex", (Objects.equals(res.getGender(), "G") ? 1 : 0));
                                i.a("AlraLix").a("name", res.getNickName());
                                i.a("AlraLix").a("avatar", res.getAvatar());
                                i.a("AlraLix").a("accessToken", res.getAccessToken());
                                i.a("AlraLix").a("checkRight", res.getPersonalPublicRight());

                                i.a("AlraLix").a("height", res.getHeight());
                                i.a("AlraLix").a("weight", res.getWeight());
                                i.a("AlraLix").a("chest", res.getChest());
                                i.a("AlraLix").a("language", res.getLanguage());
                                i.a("AlraLix").a("introduce", res.getIntroduce());
                                i.a("AlraLix").a("conditions", res.getCondition());
                                i.a("AlraLix").a("feelings", res.getFeelings());
                                i.a("AlraLix").a("style", res.getDress());
                                i.a("AlraLix").a("performance", res.getMyShow());
                                i.a("AlraLix").a("wechat", res.getWechat());
                                i.a("AlraLix").a("qq", res.getQq());
                                i.a("AlraLix").a("earnest", res.getEarnest());

                                GlobalUserInfoEntity.getInstance().setToken(res.getRongToken());
                                GlobalUserInfoEntity.getInstance().setSex(Objects.equals(res.getGender(), "G") ? 1 : 0);
                                GlobalUserInfoEntity.getInstance().setNick(res.getNickName());
                                GlobalUserInfoEntity.getInstance().setAvatar(res.getAvatar());
                                GlobalUserInfoEntity.getInstance().setUserId(res.getId());
                                GlobalUserInfoEntity.getInstance().setAccessToken(res.getAccessToken());
                                GlobalUserInfoEntity.getInstance().setCheckRight(res.getPersonalPublicRight());

                                GlobalUserInfoEntity.getInstance().setHeight(res.getHeight());
                                GlobalUserInfoEntity.getInstance().setWeight(res.getWeight());
                                GlobalUserInfoEntity.getInstance().setChest(res.getChest());
                                GlobalUserInfoEntity.getInstance().setCondition(res.getCondition());
                                GlobalUserInfoEntity.getInstance().setEmotion(res.getFeelings());
                                GlobalUserInfoEntity.getInstance().setIntroduction(res.getIntroduce());
                                GlobalUserInfoEntity.getInstance().setLanguage(res.getLanguage());
                                GlobalUserInfoEntity.getInstance().setPerformance(res.getMyShow());
                                GlobalUserInfoEntity.getInstance().setStyle(res.getDress());
                                GlobalUserInfoEntity.getInstance().setWechat(res.getWechat());
                                GlobalUserInfoEntity.getInstance().setQq(res.getQq());
                                GlobalUserInfoEntity.getInstance().setEarnest(res.getEarnest());

                                token = res.getRongToken();
                                connectRongIm();

                                mRootView.hideLoading();
                            } else {
                                m.a("该账号暂未注册，请先注册");
                                mRootView.onSuccess();
                            }
                        } else {
                            m.a(data.getMessage());
                        }
                    }
                });
    }

    public void uploadLocation() {

        mModel.uploadLocation(LocationModule.getInstance().nowLongitude, LocationModule.getInstance().nowLatitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(errorHandler) {
                    @Override
                    public void onNext(UploadLocationReturnResponse uploadLocationReturnResponse) {
                        handleUploadResponse(uploadLocationReturnResponse);
                    }

                    public void handleUploadResponse(UploadLocationReturnResponse o) {
                        mRootView.b();

                        if (h.a(o)) {
                            m.a("网络错误");
                            return;
                        }

                        if (o.getCode() > 0) {
                            GlobalUserInfoEntity.getInstance().setVIP(o.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(o.getData().getOnLine() == 1);

                            mRootView.showLoading();
                        } else {
                            m.a(o.getMessage());
                        }

                    }
                });
    }

    private static void onLoginSubscribe(Disposable disposable) throws Exception {
    }

    private static void onUploadSubscribe(Disposable disposable) throws Exception {
    }

    private void connectRongIm() {
        RongConnector.connect(mRootView.getActivity(), token);
    }
}
