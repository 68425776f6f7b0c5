/*
 * Loads and edits the signed-in user's profile. loadPersonalInfo caches the profile in both the
 * "AlraLix" preferences and GlobalUserInfoEntity before handing it to the view. The setting and
 * attribute calls report back to the view the values the caller passed in. The photo calls build a
 * Photo from the server's reply. Each request uses the io scheduler for the call and the main
 * thread for the result, is bound to the view's lifecycle, and sends stream errors to the shared
 * RxErrorHandler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ChangeImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;
import com.alralix.pro.alralix.mvp.model.entity.Photo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the current user's profile screen. Every request starts with mRootView.showLoading(), and
 * every response handler with mRootView.hideLoading().
 */
public class PersonalPresenter extends BasePresenter<PersonalInfoContract.Model, PersonalInfoContract.View2> {

    /**
     * Receives stream errors; handleResponse, and with it hideLoading, runs only from onNext.
     */
    private RxErrorHandler errorHandler;

    public PersonalPresenter(PersonalInfoContract.Model model, PersonalInfoContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * On code 200 the profile is saved before showPersonalInfo is called, so anything the view
     * reads from the preferences or GlobalUserInfoEntity during that call already holds the new
     * values.
     */
    public void loadPersonalInfo() {
        mRootView.showLoading();
        mModel.fetchPersonalInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showInfoLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PersonalInfo>(errorHandler) {
                    @Override
                    public void onNext(PersonalInfo response) {
                        handleResponse(response);
                    }

                    public void handleResponse(PersonalInfo response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                PersonalInfo.Info info = response.getData();
                                saveUserInfo(info);
                                mRootView.showPersonalInfo(info);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    public void updatePassword() {
        mRootView.showLoading();
        mModel.deleteAccount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showPasswordLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                ToastUtils.showShort("修改成功");
                                mRootView.refreshView();
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * imgType is captured by the subscriber and set on the resulting Photo. The id and url come
     * from the first entry of the reply's detail list, so an empty list on code 200 would throw at
     * detail.get(0).
     */
    public void uploadPhoto(final int imgType, String path) {
        mRootView.showLoading();
        mModel.uploadImage(imgType, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showUploadPhotoLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ImageResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                Photo photo = new Photo();
                                // Only the first image in detail is used, even if the reply lists
                                // more.
                                List<ImageResponse.ImageInfo> detail = response.getData().getDetail();
                                photo.setImgType(imgType);
                                photo.setId(detail.get(0).getId());
                                photo.setImgAddress(detail.get(0).getUrl());
                                mRootView.showPhoto(photo);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * id selects the image to replace, and position is the slot that receives the new Photo
     * through showPhotoAt. Unlike uploadPhoto, this reply carries a single image, read straight
     * from getData().
     */
    public void changePhoto(final int imgType, int id, String path, final int position) {
        mRootView.showLoading();
        mModel.changeImage(imgType, id, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showChangePhotoLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChangeImageResponse>(errorHandler) {
                    @Override
                    public void onNext(ChangeImageResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ChangeImageResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                Photo photo = new Photo();
                                photo.setImgType(imgType);
                                // Some upload types are shown under a different image type
                                switch (imgType) {
                                    case 3:
                                        photo.setImgType(0);
                                        break;
                                    case 4:
                                        photo.setImgType(3);
                                        break;
                                }
                                photo.setId(response.getData().getId());
                                photo.setImgAddress(response.getData().getUrl());
                                mRootView.showPhotoAt(position, photo);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * setting chooses the field to change. Values 1 and 3 always send status 0 whatever the caller
     * passed, while 2 forwards status; e.g. updateSetting(1, 1) sends updateField(1, 0), and
     * updateSetting(2, 1) sends updateField(2, 1). Other values send no request.
     */
    public void updateSetting(final int setting, final int status) {
        mRootView.showLoading();
        switch (setting) {
            case 1:
                updateSettingValue(1, 0);
                break;
            case 2:
                updateSettingValue(2, status);
                break;
            case 3:
                updateSettingValue(3, 0);
                break;
        }
    }

    /**
     * The model call receives attrIndex and the two content values. type is not sent; it is only
     * echoed back to the view in onSettingUpdated, together with attrContentId and
     * attrContentData.
     */
    public void updateAttributes(final int type, int attrIndex, int attrContentId, int attrContentData) {
        mRootView.showLoading();
        mModel.updateSetting(attrIndex, attrContentId, attrContentData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showAttributesLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                mRootView.onSettingUpdated(type, attrContentId, attrContentData);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * Does not call showLoading itself: updateSetting does so before picking the field, and
     * handleResponse here clears it. On code 200 the view gets field and status exactly as they
     * were sent.
     */
    private void updateSettingValue(final int field, final int status) {
        mModel.updateField(field, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSettingLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                mRootView.onFieldUpdated(field, status);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * Copies the profile into the "AlraLix" preferences and into GlobalUserInfoEntity. Keep
     * the two in step: NewUsersPresenter routes clicks on the global sex value.
     */
    private void saveUserInfo(PersonalInfo.Info info) {
        // A gender of "G" maps to sex 1, and any other value, including null, maps to 0.
        // Objects.equals keeps a null gender from throwing, and the same mapping is used again for
        // the global entity below.
        SPUtils.getInstance("AlraLix").put("userId", info.getId());
        SPUtils.getInstance("AlraLix").put("sex", Objects.equals(info.getGender(), "G") ? 1 : 0);
        // Preference keys do not always match the getter names: nick is stored under "name",
        // introduction under "introduce", condition under "conditions", dress under "style" and
        // myShow under "performance".
        SPUtils.getInstance("AlraLix").put("name", info.getNick());
        SPUtils.getInstance("AlraLix").put("avatar", info.getAvatar());
        SPUtils.getInstance("AlraLix").put("height", info.getHeight());
        SPUtils.getInstance("AlraLix").put("weight", info.getWeight());
        SPUtils.getInstance("AlraLix").put("chest", info.getChest());
        SPUtils.getInstance("AlraLix").put("language", info.getLanguage());
        SPUtils.getInstance("AlraLix").put("introduce", info.getIntroduction());
        SPUtils.getInstance("AlraLix").put("conditions", info.getCondition());
        SPUtils.getInstance("AlraLix").put("feelings", info.getFeelings());
        SPUtils.getInstance("AlraLix").put("style", info.getDress());
        SPUtils.getInstance("AlraLix").put("performance", info.getMyShow());
        SPUtils.getInstance("AlraLix").put("wechat", info.getWechat());
        SPUtils.getInstance("AlraLix").put("qq", info.getQq());
        SPUtils.getInstance("AlraLix").put("earnest", info.getEarnest());
        // Identification and authe type go to the preferences only; the global entity below
        // receives every other field but not these two.
        SPUtils.getInstance("AlraLix").put("auth", info.getIdentification());
        SPUtils.getInstance("AlraLix").put("authe_type", info.getAutheType());
        GlobalUserInfoEntity.getInstance().setSex(Objects.equals(info.getGender(), "G") ? 1 : 0);
        GlobalUserInfoEntity.getInstance().setNick(info.getNick());
        GlobalUserInfoEntity.getInstance().setAvatar(info.getAvatar());
        GlobalUserInfoEntity.getInstance().setUserId(info.getId());
        GlobalUserInfoEntity.getInstance().setHeight(info.getHeight());
        GlobalUserInfoEntity.getInstance().setWeight(info.getWeight());
        GlobalUserInfoEntity.getInstance().setChest(info.getChest());
        GlobalUserInfoEntity.getInstance().setCondition(info.getCondition());
        // In the global entity, feelings is stored as emotion, dress as style and myShow as
        // performance.
        GlobalUserInfoEntity.getInstance().setEmotion(info.getFeelings());
        GlobalUserInfoEntity.getInstance().setIntroduction(info.getIntroduction());
        GlobalUserInfoEntity.getInstance().setLanguage(info.getLanguage());
        GlobalUserInfoEntity.getInstance().setPerformance(info.getMyShow());
        GlobalUserInfoEntity.getInstance().setStyle(info.getDress());
        GlobalUserInfoEntity.getInstance().setWechat(info.getWechat());
        GlobalUserInfoEntity.getInstance().setQq(info.getQq());
        GlobalUserInfoEntity.getInstance().setEarnest(info.getEarnest());
    }

    private static void showSettingLoading(Disposable disposable) throws Exception {

    }

    private static void showAttributesLoading(Disposable disposable) throws Exception {

    }

    private static void showChangePhotoLoading(Disposable disposable) throws Exception {
    }

    private static void showUploadPhotoLoading(Disposable disposable) throws Exception {

    }

    private static void showPasswordLoading(Disposable disposable) throws Exception {

    }

    private static void showInfoLoading(Disposable disposable) throws Exception {
    }
}
