/*
 * A profile screen. The model fetches PersonalInfo, updates fields and settings through int index
 * and operate arguments, uploads or swaps images, and deletes the account. The view redraws the
 * info, a photo, a photo at an index, or single updated fields and settings.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ChangeImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;
import com.alralix.pro.alralix.mvp.model.entity.Photo;

import io.reactivex.Observable;

public interface PersonalInfoContract {
    interface View2 extends IView {

        void showPersonalInfo(PersonalInfo.Info info);

        void showPhoto(Photo photo);

        void onFieldUpdated(int id, int index);

        /**
         * Adds a status int to the id and index that onFieldUpdated takes.
         */
        void onSettingUpdated(int id, int status, int index);

        void refreshView();

        void showPhotoAt(int index, Photo photo);
    }
    interface Model extends IModel {
        Observable<PersonalInfo> fetchPersonalInfo();
        Observable<BaseResponse> updateField(int index, int operate);
        /**
         * updateSetting takes a type in addition to the index and operate pair that updateField
         * uses.
         */
        Observable<BaseResponse> updateSetting(int type, int index, int operate);
        /**
         * uploadImage, showPhotoAt and changeImage all address a photo by int index; changeImage
         * takes both a target and a source index plus a URL String.
         */
        Observable<ImageResponse> uploadImage(int index, String imgPath);
        Observable<ChangeImageResponse> changeImage(int target, int source, String url);
        Observable<BaseResponse> deleteAccount();
    }
}
