/*
 * Loads a page of users the current user has collected, changes the collection flag on one of
 * them, and uploads a body image, always using the current user's id from GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserFollow;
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

public class CollectionModel extends BaseModel implements UserFollow.Model {
    public CollectionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserListResponse> fetchUserList(int page, int number) {
        // page and number are forwarded unchanged as the page index and the page size argument.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class)
                .listCollectedUsers(GlobalUserInfoEntity.getInstance().getUserId(),page,number);
    }

    @Override
    public Observable<BaseResponse> updateRelation(int id, int relation) {
        // AuthUsersModel.requestFollow makes the same updateCollection call after loadUserInfo;
        // this one reads the id directly.
        return mRepositoryManager.obtainRetrofitService(UserApi.class)
                .updateCollection(GlobalUserInfoEntity.getInstance().getUserId(),id,relation);
    }

    @Override
    public Observable<ImageResponse> fetchImage(int key, String path) {
        // With key 5 and user id 42, the request carries the text bodies "42" and "5" and the
        // image at path as a part with index 2.
        MultipartBody.Part body = ImageCompressor.toIndexedImagePart(2,new File(path));
        RequestBody userId =  ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody qualificationId = ImageCompressor.toTextBody(String.valueOf(key));
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(userId,qualificationId,body);
    }
}
