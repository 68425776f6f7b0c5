/*
 * Drives the profile-completion step of registration: avatar upload, area and tag choices, profile
 * submission, and location reporting. register and submitPerfectInfo both end in saveUserInfo on a
 * 200 response. saveUserInfo writes the profile to the "AlraLix" SPUtils store and to the
 * GlobalUserInfoEntity singleton, then connects RongConnector with the returned token. Most
 * network calls share one pattern: loading shown, request on the io scheduler, result on the main
 * thread, bound to the view lifecycle, and failures sent to errorHandler. loadTags differs: it
 * rejects empty responses on the background thread, retries, and handles its own errors.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.model.entity.RegisterResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 完善会员信息
 */
public class RegisterPerfectInfoPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View2> {

    /**
     * Handed to each ErrorHandleSubscriber, except where loadTags overrides onError.
     */
    private RxErrorHandler errorHandler;
    private UploadManager uploadManager = new UploadManager();

    public RegisterPerfectInfoPresenter(RegisterContract.Model model, RegisterContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 选择基础信息后的注册请求
     */
    public void register(String openId, HashMap<String, Object> hashMap) {
        // Loading is hidden at the top of onNext, so both the success and the failure branch clear
        // it.
        mRootView.showLoading();
        // Sends the openId with the caller's field map; the response carries the full profile used
        // by saveUserInfo.
        mModel.register(openId, hashMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterResponse>(errorHandler) {
                    @Override
                    public void onNext(RegisterResponse registerBaseResponse) {
                        mRootView.hideLoading();

                        // The profile is saved before onComplete, so the global user entity is
                        // already filled when the view reacts.
                        if (registerBaseResponse.getCode() == 200) {
                            saveUserInfo(registerBaseResponse);
                            mRootView.onComplete();
                            ToastUtils.showShort("注册成功");
                        } else {
                            // On a non-200 code nothing is saved and the view is not told to
                            // complete; only the server message is shown.
                            ToastUtils.showShort(registerBaseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 上传头像
     *
     * @param filePath 为上传文件的路径
     */
    public void uploadAvatar(String filePath) {

        mRootView.showLoading();
        // Uploads the file at filePath; a 200 response carries the hosted image URL in its data.
        mModel.uploadAvatar(filePath)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadAvatarResponse>(errorHandler) {
                    @Override
                    public void onNext(UploadAvatarResponse uploadAvatarResponse) {
                        mRootView.hideLoading();

                        if (uploadAvatarResponse.getCode() == 200) {
                            String avatar_url = uploadAvatarResponse.getData().getUrl();
                            // The URL is only handed to the view to display; this presenter does
                            // not store it.
                            mRootView.showAvatar(avatar_url);
                        } else {
                            ToastUtils.showShort(uploadAvatarResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 其他基础数据提交
     */
    public void submitPerfectInfo(String openId, HashMap<String, Object> params) {
        mRootView.showLoading();

        // Uses the tag-aware registration call. Its result is handled like register, with an added
        // empty-response check before the code is read.
        mModel.registerWithTag(openId, params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterResponse>(errorHandler) {
                    @Override
                    public void onNext(RegisterResponse simpleDataResponse) {

                        mRootView.hideLoading();

                        // isEmpty covers a null body, which shows the network-error toast and
                        // stops before getCode is read.
                        if (ObjectUtils.isEmpty(simpleDataResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        if (simpleDataResponse.getCode() == 200) {
                            saveUserInfo(simpleDataResponse);
                            mRootView.onComplete();
                            ToastUtils.showShort("注册成功");
                        } else {
                            ToastUtils.showShort(simpleDataResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 上传地理位置
     */
    public void uploadLocation() {
        // Longitude and latitude are read from the LocationModule singleton at the moment of the
        // call, so the view should call this after a fix is available.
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
                            // The view is notified only after both flags are updated, so it reads
                            // the new VIP and online state.
                            mRootView.onLocationUploaded();
                        } else {
                            ToastUtils.showShort(uploadLocationResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载地区
     */
    public void loadAreas() {

        // Area data comes from the bundled asset area0.json, read through the current activity,
        // not from the network.
        String jsonStr = StorageUtils.readAssetAsString(mRootView.currentActivity(), "area0.json");
        Gson gson = new Gson();
        // Gson maps the JSON onto AllAreaResponse; the province and city lists are taken from its
        // data.dataList.
        AllAreaResponse areas = gson.fromJson(jsonStr, AllAreaResponse.class);

        // The same list instance goes to both showProvinces and showCities.
        mRootView.showProvinces(areas.getData().getDataList());
        mRootView.showCities(areas.getData().getDataList());
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(RegisterResponse registerBaseResponse) {
        // Shared by register and submitPerfectInfo, and called only after a 200 code. It assumes
        // getData is present.
        RegisterResponse.Data data = registerBaseResponse.getData();
        // "token" holds the Rong token, while "accessToken" holds the separate access token; both
        // are saved.
        SPUtils.getInstance("AlraLix").put("token", data.getRongToken());
        SPUtils.getInstance("AlraLix").put("userId", data.getId());
        // Gender "G" is stored as 1 and any other value, including null, as 0; Objects.equals
        // keeps a null gender from throwing.
        SPUtils.getInstance("AlraLix").put("sex", Objects.equals(data.getGender(), "G") ? 1 : 0);
        SPUtils.getInstance("AlraLix").put("name", data.getNickName());
        SPUtils.getInstance("AlraLix").put("avatar", data.getAvatar());
        SPUtils.getInstance("AlraLix").put("accessToken", data.getAccessToken());
        SPUtils.getInstance("AlraLix").put("height", data.getHeight());
        SPUtils.getInstance("AlraLix").put("weight", data.getWeight());
        SPUtils.getInstance("AlraLix").put("chest", data.getChest());
        SPUtils.getInstance("AlraLix").put("language", data.getLanguage());
        SPUtils.getInstance("AlraLix").put("introduce", data.getIntroduce());
        // Several store keys differ from the getter names: conditions, style, performance and
        // checkRight come from condition, dress, myShow and personalPublicRight. Code reading the
        // store must use these keys.
        SPUtils.getInstance("AlraLix").put("conditions", data.getCondition());
        SPUtils.getInstance("AlraLix").put("feelings", data.getFeelings());
        SPUtils.getInstance("AlraLix").put("style", data.getDress());
        SPUtils.getInstance("AlraLix").put("performance", data.getMyShow());
        SPUtils.getInstance("AlraLix").put("checkRight", data.getPersonalPublicRight());
        SPUtils.getInstance("AlraLix").put("wechat", data.getWechat());
        SPUtils.getInstance("AlraLix").put("qq", data.getQq());
        SPUtils.getInstance("AlraLix").put("earnest", data.getEarnest());

        // The same values are mirrored into the in-memory singleton. There feelings go to
        // setEmotion and introduce to setIntroduction.
        GlobalUserInfoEntity.getInstance().setToken(data.getRongToken());
        GlobalUserInfoEntity.getInstance().setSex(Objects.equals(data.getGender(), "G") ? 1 : 0);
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

        // Connects last, after both the store and the singleton hold the token and profile.
        RongConnector.connect(mRootView.currentActivity(), data.getRongToken());
    }

    /**
     * 加载TAG
     */
    public void loadTags(int type, List<TagBean> selectedTags, final CommonDialog.OnTagsConfirmListener listener) {

        // Loading is hidden in both onNext and the overridden onError, so the spinner clears on
        // either outcome.
        mRootView.showLoading();
        mModel.fetchSimpleData(type)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    // Throwing on an empty response turns it into an error, which lets retryWhen
                    // resend the request instead of passing an empty value downstream.
                    checkTagResponse(response);
                })
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleDataResponse>(errorHandler) {
                    @Override
                    public void onNext(SimpleDataResponse simpleDataResponse) {
                        mRootView.hideLoading();

                        if (ObjectUtils.isEmpty(simpleDataResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (simpleDataResponse.getCode() == 200) {

                            List<TagBean> tagBeans = new ArrayList<>();
                            List<SimpleDataResponse.SimpleData> list;
                            // type picks which list of the response to use. Unlisted values, such
                            // as 4 or 9, fall to default and yield an empty list, so an empty
                            // dialog opens.
                            switch (type) {
                                case 1:
                                    list = simpleDataResponse.getData().getPerformanceList();
                                    break;
                                case 2:
                                    list = simpleDataResponse.getData().getStyleList();
                                    break;
                                case 3:
                                    list = simpleDataResponse.getData().getLanguageList();
                                    break;
                                case 5:
                                    list = simpleDataResponse.getData().getMaleTagList();
                                    break;
                                case 6:
                                    list = simpleDataResponse.getData().getFemaleTagList();
                                    break;
                                case 7:
                                    list = simpleDataResponse.getData().getEmotionList();
                                    break;
                                case 8:
                                    list = simpleDataResponse.getData().getConditionList();
                                    break;
                                case 10:
                                    list = simpleDataResponse.getData().getJobList();
                                    break;
                                default:
                                    list = new ArrayList<>();
                            }

                            for (SimpleDataResponse.SimpleData data : list) {
                                TagBean tagBean = new TagBean();
                                tagBean.setId(data.getId());
                                tagBean.setTag(data.getTitle());

                                // Each fetched tag is marked selected if it equals any entry in
                                // selectedTags, using TagBean.equals. A null or empty selectedTags
                                // leaves every tag unselected.
                                if (ObjectUtils.isNotEmpty(selectedTags)) {
                                    for (int i = 0; i < selectedTags.size(); i++) {
                                        if (selectedTags.get(i).equals(tagBean)) {
                                            tagBean.setSelected(true);
                                            break;
                                        }
                                    }
                                }

                                tagBeans.add(tagBean);
                            }

                            // Types 5 and 6 are shown inline by the view. All other types open the
                            // grid dialog, which receives the listener.
                            if (type == 6 || type == 5) {
                                mRootView.showTags(tagBeans);
                            } else {
                                CommonDialog.showTagGridDialog(mRootView.currentActivity(), tagBeans, type, false, listener);
                            }

                        } else {
                            ToastUtils.showShort(simpleDataResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        ToastUtils.showShort("未知错误");
                    }
                });
    }

    /**
     * Runs on the io thread inside doOnNext. A null or empty response becomes a RuntimeException,
     * which drives the retry.
     */
    private static void checkTagResponse(SimpleDataResponse response) throws Exception {
        if (ObjectUtils.isEmpty(response)) {
            throw new RuntimeException("网络错误");
        }
    }

}
