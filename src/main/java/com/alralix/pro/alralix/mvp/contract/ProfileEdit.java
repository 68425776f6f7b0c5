/*
 * Contract for editing a profile. Model loads data for a user id, uploads an avatar from a path
 * String and saves the profile from a parameter map, each as an RxJava Observable. View2 shows the
 * avatar, province and city lists and tags, dismisses progress and has an onInfoSaved hook.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface ProfileEdit {

    interface View2 extends IView {

        void showAvatar(String avatar);

        void showProvinces(List<AllAreaResponse.Province> data);

        void showCities(List<AllAreaResponse.Province> data);

        void showTags(List<TagBean> data);

        void dismissProgress();

        Activity getHostActivity();

        void onInfoSaved();
    }

    interface Model extends IModel {

        Observable<SimpleDataResponse> fetchSimpleData(int userId);

        Observable<UploadAvatarResponse> uploadAvatar(String path);

        Observable<BaseResponse> updateUserProfile(HashMap<String, Object> params);
    }
}
