/*
 * Backs a profile editing screen. It saves edited fields, loads tag options, reads the area list
 * from a bundled asset and uploads an avatar. Each network call shows loading first, runs on the
 * io scheduler, delivers on the main thread bound to the view's lifecycle, sends stream errors to
 * the shared RxErrorHandler, and calls hideLoading at the start of its response handler. Tag
 * options are marked selected by comparing them with the caller's list. Depending on the type,
 * they are shown in the view or in a grid dialog. A successful avatar upload updates stored
 * preferences, the global user info and the view.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class InfoEditPresenter extends BasePresenter<ProfileEdit.Model, ProfileEdit.View2> {
    private UploadManager uploadManager = new UploadManager();
    /**
     * Handed to every ErrorHandleSubscriber in this class, so stream errors from all requests
     * reach one handler.
     */
    private RxErrorHandler errorHandler;

    public InfoEditPresenter(ProfileEdit.Model model, ProfileEdit.View2 baseView, RxErrorHandler rxErrorHandler) {
        super(model, baseView);
        errorHandler = rxErrorHandler;
    }

    /**
     * The params map goes to the model unchanged. Only a 200 response shows the success toast and
     * calls onInfoSaved.
     */
    public void saveUserInfo(HashMap<String, Object> params) {
        mRootView.showLoading();
        mModel.updateUserProfile(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeSaveUserInfo(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleSaveResult(baseResponse);
                    }

                    public void handleSaveResult(BaseResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("修改信息成功");
                            mRootView.onInfoSaved();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * type chooses which list of the response is used and where the tags end up. listener is used
     * only when a grid dialog is opened.
     */
    public void loadTagOptions(int type, List<TagBean> selectedTags, CommonDialog.OnTagsConfirmListener listener) {
        mRootView.showLoading();
        mModel.fetchSimpleData(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeTagOptions(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleDataResponse>(errorHandler) {
                    @Override
                    public void onNext(SimpleDataResponse simpleDataResponse) {
                        handleSimpleData(simpleDataResponse);
                    }

                    public void handleSimpleData(SimpleDataResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            List<TagBean> tags = new ArrayList<>();
                            List<SimpleDataResponse.SimpleData> dataList;
                            // Only types 1, 2, 3, 5, 6, 7, 8 and 10 map to a list. Any other type
                            // gets an empty list, builds no tags, and still opens an empty grid
                            // dialog.
                            switch (type) {
                                case 1:
                                    dataList = response.getData().getPerformanceList();
                                    break;
                                case 2:
                                    dataList = response.getData().getStyleList();
                                    break;
                                case 3:
                                    dataList = response.getData().getLanguageList();
                                    break;
                                case 5:
                                    dataList = response.getData().getMaleTagList();
                                    break;
                                case 6:
                                    dataList = response.getData().getFemaleTagList();
                                    break;
                                case 7:
                                    dataList = response.getData().getEmotionList();
                                    break;
                                case 8:
                                    dataList = response.getData().getConditionList();
                                    break;
                                case 10:
                                    dataList = response.getData().getJobList();
                                    break;
                                default:
                                    dataList = new ArrayList<>();
                            }

                            for (SimpleDataResponse.SimpleData simpleData : dataList) {
                                TagBean tagBean = new TagBean();
                                tagBean.setId(simpleData.getId());
                                tagBean.setTag(simpleData.getTitle());

                                // A tag is marked selected when some entry of selectedTags equals
                                // it, so matching depends on TagBean.equals. The loop stops at the
                                // first match, and a null or empty selection leaves every tag
                                // unselected.
                                if(ObjectUtils.isNotEmpty(selectedTags)) {
                                    for (int i = 0; i < selectedTags.size(); i++) {
                                        if(selectedTags.get(i).equals(tagBean)){
                                            tagBean.setSelected(true);
                                            break;
                                        }
                                    }
                                }

                                tags.add(tagBean);
                            }

                            // Types 5 and 6, the male and female tag lists, go to the view through
                            // showTags. Every other type opens a grid dialog with the listener,
                            // passing false as the fourth argument.
                            if(type == 6 || type == 5){
                                mRootView.showTags(tags);
                            }else {
                                CommonDialog.showTagGridDialog(mRootView.getHostActivity(), tags, type, false, listener);
                            }

                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads area0.json from the app assets on the calling thread and parses it with Gson; no
     * network request is made.
     */
    public void loadAreas() {
        String areaJson = StorageUtils.readAssetAsString(mRootView.getHostActivity(),  "area0.json");
        Gson gson = new Gson();
        AllAreaResponse allAreaResponse = gson.fromJson(areaJson, AllAreaResponse.class);
        // The same full list is given to both showProvinces and showCities.
        mRootView.showProvinces(allAreaResponse.getData().getDataList());
        mRootView.showCities(allAreaResponse.getData().getDataList());
    }

    /**
     * Uploads the file at localPath through the model. On code 200, the returned URL becomes the
     * new avatar.
     */
    public void uploadAvatar(String localPath) {
        mRootView.showLoading();

        mModel.uploadAvatar(localPath)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeUploadAvatar(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UploadAvatarResponse>(errorHandler) {
                    @Override
                    public void onNext(UploadAvatarResponse uploadAvatarResponse) {
                        handleAvatarUpload(uploadAvatarResponse);
                    }

                    public void handleAvatarUpload(UploadAvatarResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            String url = response.getData().getUrl();
                            // The new URL is stored in three places: passed to SPUtils.getInstance("AlraLix")
                            // under "avatar", written to the global user info singleton, and shown
                            // in the view. Keep them in step if one changes.
                            SPUtils.getInstance("AlraLix").put("avatar", url);
                            GlobalUserInfoEntity.getInstance().setAvatar(url);
                            mRootView.showAvatar(url);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });

    }

    // No-op hooks passed to doOnSubscribe.
    private static void onSubscribeUploadAvatar(Disposable disposable) throws Exception {}

    private static void onSubscribeTagOptions(Disposable disposable) throws Exception {}

    private static void onSubscribeSaveUserInfo(Disposable disposable) throws Exception {}

}
