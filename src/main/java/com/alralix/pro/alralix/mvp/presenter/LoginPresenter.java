/*
 * Logs a user in by open id; for a registered account it copies the returned profile into the
 * "AlraLix" shared preferences and the GlobalUserInfoEntity singleton, connects the Rong IM
 * client, then uploads the device location. login and uploadLocation each run a model request on
 * the io scheduler and handle the response on the main thread in an ErrorHandleSubscriber. The
 * steps are chained: a registered login sets the token field, calls connectRongIm, then calls
 * uploadLocation. Only a code-200 upload response calls the view's goToMain.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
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
    /**
     * Each ErrorHandleSubscriber below is built with this handler, so stream errors go to it
     * rather than to the onNext code.
     */
    private RxErrorHandler errorHandler;
    /**
     * Rong token from the last registered login; connectRongIm reads this field, so it must be
     * assigned first.
     */
    private String token;

    public LoginPresenter(OpenIdContract.Model model, OpenIdContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Loading is shown here and hidden by the response handler on any delivered response, whatever
     * its code.
     */
    public void login(String openId) {
        mRootView.showLoading();
        // The first subscribeOn puts the request on io, while the later subscribeOn(mainThread)
        // makes the doOnSubscribe hook run on the main thread. observeOn delivers the response on
        // the main thread for the view and toast calls, and bindToLifecycle ties the subscription
        // to the view's lifecycle.
        mModel.fetchOpenId(openId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoginSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<OpenIdResponse>(errorHandler) {
                    @Override
                    public void onNext(OpenIdResponse openIdResponse) {
                        handleLoginResponse(openIdResponse);
                    }

                    public void handleLoginResponse(OpenIdResponse data) {
                        mRootView.hideLoading();

                        // A null or empty response is shown as a network error, and nothing is
                        // stored.
                        if (ObjectUtils.isEmpty(data)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        // Within code 200, hasUser above zero marks a registered account; zero or
                        // below takes the not-registered branch.
                        if (data.getCode() == 200) {
                            // 已注册用户：保存用户信息并连接融云
                            if (data.getHasUser() > 0) {
                                OpenIdResponse.Data res = data.getData();
                                // Some keys differ from the getter they store: "style" holds
                                // getDress, "performance" holds getMyShow and "conditions" holds
                                // getCondition. Code that reads these preferences must use the
                                // keys exactly.
                                SPUtils.getInstance("AlraLix").put("token", res.getRongToken());
                                SPUtils.getInstance("AlraLix").put("userId", res.getId());
                                // Gender maps to 1 only when it equals "G". Any other value,
                                // including null (which Objects.equals accepts), gives 0; the
                                // in-memory sex below uses the same mapping.
                                SPUtils.getInstance("AlraLix").put("sex", (Objects.equals(res.getGender(), "G") ? 1 : 0));
                                SPUtils.getInstance("AlraLix").put("name", res.getNickName());
                                SPUtils.getInstance("AlraLix").put("avatar", res.getAvatar());
                                SPUtils.getInstance("AlraLix").put("accessToken", res.getAccessToken());
                                SPUtils.getInstance("AlraLix").put("checkRight", res.getPersonalPublicRight());

                                SPUtils.getInstance("AlraLix").put("height", res.getHeight());
                                SPUtils.getInstance("AlraLix").put("weight", res.getWeight());
                                SPUtils.getInstance("AlraLix").put("chest", res.getChest());
                                SPUtils.getInstance("AlraLix").put("language", res.getLanguage());
                                SPUtils.getInstance("AlraLix").put("introduce", res.getIntroduce());
                                SPUtils.getInstance("AlraLix").put("conditions", res.getCondition());
                                SPUtils.getInstance("AlraLix").put("feelings", res.getFeelings());
                                SPUtils.getInstance("AlraLix").put("style", res.getDress());
                                SPUtils.getInstance("AlraLix").put("performance", res.getMyShow());
                                SPUtils.getInstance("AlraLix").put("wechat", res.getWechat());
                                SPUtils.getInstance("AlraLix").put("qq", res.getQq());
                                SPUtils.getInstance("AlraLix").put("earnest", res.getEarnest());

                                // The singleton gets the same values under its own setter names,
                                // for example getFeelings to setEmotion and getIntroduce to
                                // setIntroduction. A field added to one list needs adding to the
                                // other.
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
                                // Runs after the token assignment above, because connectRongIm
                                // passes this.token with the current activity to RongConnector.
                                connectRongIm();

                                mRootView.hideLoading();
                                // Navigation to the main screen happens only from the upload's
                                // response handler.
                                uploadLocation();
                            } else {
                                ToastUtils.showShort("该账号暂未注册，请先注册");
                                // Unregistered accounts end here with onSuccess, with no stored
                                // data and no location upload.
                                mRootView.onSuccess();
                            }
                        } else {
                            // Any code other than 200 shows the server's message.
                            ToastUtils.showShort(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the longitude and latitude held by LocationModule at the moment of the call. On code
     * 200 it records the VIP and online flags before goToMain.
     */
    public void uploadLocation() {

        mModel.uploadLocation(LocationModule.getInstance().nowLongitude, LocationModule.getInstance().nowLatitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadLocationReturnResponse>(errorHandler) {
                    @Override
                    public void onNext(UploadLocationReturnResponse uploadLocationReturnResponse) {
                        handleUploadResponse(uploadLocationReturnResponse);
                    }

                    public void handleUploadResponse(UploadLocationReturnResponse o) {
                        mRootView.hideLoading();

                        // Same empty check as login; nothing is set and no navigation happens.
                        if (ObjectUtils.isEmpty(o)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        if (o.getCode() == 200) {
                            // Each flag is true only for the exact value 1; for example, vip 0 or
                            // 2 gives false.
                            GlobalUserInfoEntity.getInstance().setVIP(o.getData().getVip() == 1);
                            GlobalUserInfoEntity.getInstance().setOnLine(o.getData().getOnLine() == 1);

                            mRootView.goToMain();
                        } else {
                            ToastUtils.showShort(o.getMessage());
                        }

                    }
                });
    }

    /**
     * Empty hooks for doOnSubscribe; they receive the Disposable on the main thread and do nothing
     * with it.
     */
    private static void onLoginSubscribe(Disposable disposable) throws Exception {
    }

    private static void onUploadSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Uses the view's current activity as the connection context.
     */
    private void connectRongIm() {
        RongConnector.connect(mRootView.currentActivity(), token);
    }
}
