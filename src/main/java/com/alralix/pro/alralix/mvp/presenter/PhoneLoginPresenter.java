/*
 * Logs a user in by phone and password, then reports location so the view can move on to the main
 * screen. login() sends the credentials through the model on an IO thread and handles the reply on
 * the main thread. On code 200 it copies each profile field into the "AlraLix" SPUtils preferences
 * and into the GlobalUserInfoEntity singleton, stores the token in a field, and connects through
 * RongConnector. It then calls the view's onLoginSuccess. uploadLocation() is a separate request
 * that sets VIP and online flags on the same singleton and calls enterMain on success.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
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
    /**
     * Handed to every ErrorHandleSubscriber here, so a failed request goes to this handler and
     * onNext only ever sees emitted responses.
     */
    private RxErrorHandler errorHandler;

    public PhoneLoginPresenter(LoginContract.Model model, LoginContract.View2 rootView,
                               RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * The loading indicator shown here is hidden at the top of the response handler, so it only
     * goes away once a response reaches onNext.
     */
    public void login(String phone, String password) {
        mRootView.showLoading();
        // The request runs on the IO scheduler and results come back on the main thread, because
        // the handler touches views and toasts. The lifecycle compose ties the subscription to the
        // view so it ends with it.
        mModel.login(phone, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginResponse>(errorHandler) {

                    // Delegates straight to the handler below; errors never reach here because
                    // ErrorHandleSubscriber routes them to the RxErrorHandler.
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        handleLoginResponse(loginResponse);
                    }

                    public void handleLoginResponse(LoginResponse loginResponse) {
                        mRootView.hideLoading();
                        // An empty or null response shows a network-error toast. A response whose
                        // code is not 200 shows the server's own message, and nothing is stored.
                        if (ObjectUtils.isNotEmpty(loginResponse)) {
                            if (loginResponse.getCode() == 200) {
                                LoginResponse.Data info = loginResponse.getData();

                                // Persists the profile under fixed preference keys so it outlives
                                // the process. Some keys differ from the getter names: dress is
                                // stored as "style", myShow as "performance", condition as
                                // "conditions".
                                SPUtils.getInstance("AlraLix").put("token", info.getRongToken());
                                SPUtils.getInstance("AlraLix").put("userId", info.getId());
                                // Objects.equals tolerates a null gender. For example "G" stores
                                // 1, while any other value, or null, stores 0.
                                SPUtils.getInstance("AlraLix").put("sex", Objects.equals(info.getGender(), "G") ? 1 : 0);
                                SPUtils.getInstance("AlraLix").put("name", info.getNickName());
                                SPUtils.getInstance("AlraLix").put("avatar", info.getAvatar());
                                // The phone stored is the one the user typed, not a value from the
                                // response.
                                SPUtils.getInstance("AlraLix").put("phone", phone);

                                SPUtils.getInstance("AlraLix").put("accessToken", info.getAccessToken());
                                SPUtils.getInstance("AlraLix").put("checkRight", info.getPersonalPublicRight());

                                SPUtils.getInstance("AlraLix").put("height", info.getHeight());
                                SPUtils.getInstance("AlraLix").put("weight", info.getWeight());
                                SPUtils.getInstance("AlraLix").put("chest", info.getChest());
                                SPUtils.getInstance("AlraLix").put("language", info.getLanguage());
                                SPUtils.getInstance("AlraLix").put("introduce", info.getIntroduce());
                                SPUtils.getInstance("AlraLix").put("conditions", info.getCondition());
                                SPUtils.getInstance("AlraLix").put("feelings", info.getFeelings());
                                SPUtils.getInstance("AlraLix").put("style", info.getDress());
                                SPUtils.getInstance("AlraLix").put("performance", info.getMyShow());
                                // Writes the same getPersonalPublicRight value to "checkRight" as
                                // the earlier write, so the stored result is the same.
                                SPUtils.getInstance("AlraLix").put("checkRight", info.getPersonalPublicRight());
                                SPUtils.getInstance("AlraLix").put("wechat", info.getWechat());
                                SPUtils.getInstance("AlraLix").put("qq", info.getQq());
                                SPUtils.getInstance("AlraLix").put("earnest", info.getEarnest());
                                // global user info

                                GlobalUserInfoEntity.getInstance().setToken(info.getRongToken());
                                // Together with the setToken call just above, this mirrors the
                                // persisted values into the in-memory GlobalUserInfoEntity
                                // singleton, so other code can read them without going back to
                                // preferences.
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

                                // Must be assigned before saveToken(), which takes its token from
                                // this field rather than from a parameter.
                                token = info.getRongToken();

                                saveToken();
                                // The view is told of success only after storage and the connect
                                // call have been made.
                                mRootView.onLoginSuccess();

                            } else {
                                ToastUtils.showShort(loginResponse.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }

                });

    }

    /**
     * Holds the token from the last successful login. It is written only in the login handler and
     * read only by saveToken().
     */
    private String token;

    /**
     * Stores nothing itself, since persistence already happened in the login handler. It connects
     * through RongConnector using the view's current activity and the token field.
     */
    private void saveToken() {
        RongConnector.connect(mRootView.currentActivity(), token);
    }

    /**
     * Sends the current longitude and latitude read from the LocationModule singleton. No loading
     * indicator is shown here, although the handler still calls hideLoading.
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
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(errorHandler) {

                    @Override
                    public void onNext(UploadLocationReturnResponse response) {
                        handleLocationResponse(response);
                    }

                    public void handleLocationResponse(UploadLocationReturnResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                        } else if (response.getCode() == 200) {
                            // Only a value of exactly 1 counts as true: vip 1 gives VIP, while 0
                            // or 2 does not. The online flag follows the same rule.
                            GlobalUserInfoEntity.getInstance().setVIP(response.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(response.getData().getOnLine() == 1);

                            // Leaving for the main screen happens only on code 200. Other outcomes
                            // only toast.
                            mRootView.enterMain();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                });
    }
}
