/*
 * A registration flow. The model fetches simple data by type, uploads coordinates and an avatar,
 * and registers with a code and a parameter map. The view shows provinces, cities and tags,
 * toggles loading, shows the avatar URL and reports completion and location upload.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.RegisterResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface RegisterContract {
    interface View2 extends IView {

        void showProvinces(List<AllAreaResponse.Province> data);

        void showTags(List<TagBean> data);

        /**
         * Cities use the same AllAreaResponse.Province element type as provinces.
         */
        void showCities(List<AllAreaResponse.Province> data);

        void showLoading();
        Activity currentActivity();
        void hideLoading();

        void showAvatar(String avatarUrl);

        void onComplete();

        void onLocationUploaded();
    }
    interface Model extends IModel {
        Observable<SimpleDataResponse> fetchSimpleData(int type);
        Observable<UploadLocationReturnResponse> uploadLocation(double longitude, double latitude);
        /**
         * The avatar is passed as a single String.
         */
        Observable<UploadAvatarResponse> uploadAvatar(String avatar);
        /**
         * register and registerWithTag take the same code and untyped map and both emit
         * RegisterResponse; in this contract they differ only by name.
         */
        Observable<RegisterResponse> register(String code, HashMap<String, Object> params);
        Observable<RegisterResponse> registerWithTag(String code, HashMap<String, Object> params);
    }
}
