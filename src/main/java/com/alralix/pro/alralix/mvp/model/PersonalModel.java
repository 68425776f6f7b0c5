/*
 * Handles the personal info screen. It covers loading the profile, uploading or replacing an image
 * at an index, changing an image's settings, a cancelImages call, and a single-field user update.
 * Every method reads the signed-in user's id from GlobalUserInfoEntity, and only fetchPersonalInfo
 * reloads user info first. The image methods build multipart parts through ImageCompressor before
 * making the Retrofit call.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.UserDataApi;
import com.alralix.pro.alralix.mvp.model.api.UserInfoApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ChangeImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalModel extends BaseModel implements PersonalInfoContract.Model {

    public PersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PersonalInfo> fetchPersonalInfo() {
        // loadUserInfo runs before the user id is read.
        UserInfoLoader.loadUserInfo();
        // getPersonalInfo takes only the user id.
        return mRepositoryManager.obtainRetrofitService(UserInfoApi.class).getPersonalInfo(GlobalUserInfoEntity.getInstance().getUserId());
    }

    @Override
    public Observable<ImageResponse> uploadImage(int payload, String file) {
        // Here payload is the index given to toIndexedImagePart, whereas HotUsersModel and
        // NewUserModel fix that index at 2.
        final MultipartBody.Part imagePart = ImageCompressor.toIndexedImagePart(payload,
                new File(file));

        // Only the user id travels as a text field; the index is carried inside the image part.
        RequestBody userID = ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));

        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadImage(userID, imagePart);

    }

    @Override
    public Observable<ChangeImageResponse> changeImage(int page, int payload, String file) {
        // In changeImage, page is the part index and payload becomes a separate text field, so the
        // two arguments are not interchangeable.
        final MultipartBody.Part imagePart = ImageCompressor.toIndexedImagePart(page,
                new File(file));

        RequestBody userID = ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody imageID = ImageCompressor.toTextBody(String.valueOf(payload));


        // reuploadImage takes the user id body, then the payload body, then the image part.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).reuploadImage(userID, imageID, imagePart);
    }

    @Override
    public Observable<BaseResponse> updateSetting(int payload, int page, int delFlag) {
        // updateImageWithDelFlag receives the user id, payload, page and delFlag in that order.
        // Here payload comes before page, the reverse of changeImage's parameter order.
        int userId = GlobalUserInfoEntity.getInstance().getUserId();

        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateImageWithDelFlag(userId, payload, page, delFlag);
    }

    @Override
    public Observable<BaseResponse> deleteAccount() {

        // deleteAccount sends only the user id, and the call goes to cancelImages.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).cancelImages(GlobalUserInfoEntity.getInstance().getUserId());
    }

    @Override
    public Observable<BaseResponse> updateField(int page, int id) {

        // updateField sends page and then id after the user id, to UserDataApi.updateUser, and
        // neither value is checked.
        return mRepositoryManager.obtainRetrofitService(UserDataApi.class).updateUser(GlobalUserInfoEntity.getInstance().getUserId(), page, id);
    }
}
