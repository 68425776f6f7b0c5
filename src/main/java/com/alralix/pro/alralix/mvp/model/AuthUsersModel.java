/*
 * Searches users by several filters, changes a collection flag on another user, and uploads a body
 * image, each request tied to the current user's id from GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.UserSearch;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthUsersModel extends BaseModel implements UserSearch.Model {
    public AuthUsersModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserListResponse> searchUsers(String type, int city, int age, int minAge, String province) {
        int userId = GlobalUserInfoEntity.getInstance().getUserId();
        // A stored sex of 0 sends "G"; any other value, 1 included, sends "B". The remaining
        // filters go through unchanged in the order given.
        String gender = GlobalUserInfoEntity.getInstance().getSex() == 0 ? "G" : "B";
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).listAuthUsers(userId, type, city, age, minAge, gender, province);
    }

    @Override
    public Observable<BaseResponse> requestFollow(int id, int flag) {
        // The id is read only after loadUserInfo returns, so whatever that call leaves in the
        // singleton is what gets sent.
        UserInfoLoader.loadUserInfo();
        int userId = GlobalUserInfoEntity.getInstance().getUserId();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(userId,id,flag);
    }

    @Override
    public Observable<ImageResponse> fetchImageByKey(int key, String path) {
        // The image goes as an indexed part with index 2, and key is sent as a text body in the
        // qualificationId position, next to the user id.
        MultipartBody.Part body = ImageCompressor.toIndexedImagePart(2,new File(path));
        RequestBody userId =  ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody qualificationId = ImageCompressor.toTextBody(String.valueOf(key));
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(userId,qualificationId,body);
    }

}
