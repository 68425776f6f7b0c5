/*
 * Loads a page of sign-ups for the current user, changes a collection flag on another user, and
 * uploads a body image; every request carries the current user's id read at call time.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.io.File;

public class CheckEnrollModel extends BaseModel implements UserProfile.Model {
    public CheckEnrollModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserListResponse> fetchUserList(int page) {
        // Only the page is chosen by the caller; no page size is sent from here.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class)
                .getSignUpList(GlobalUserInfoEntity.getInstance().getUserId(),page);
    }

    @Override
    public Observable<BaseResponse> requestFollow(int id, int flag) {
        // Same updateCollection call as in CollectionModel.updateRelation, with id and flag
        // forwarded as given.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(GlobalUserInfoEntity.getInstance().getUserId(), id, flag);
    }

    @Override
    public Observable<ImageResponse> fetchImage(int key, String path) {
        // Java evaluates arguments left to right, so the user id text, the key text and the image
        // part with index 2 built from path are made in that order before uploadBodyImage runs.
        // The request has the same shape as CollectionModel.fetchImage.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId())),
                ImageCompressor.toTextBody(String.valueOf(key)), ImageCompressor.toIndexedImagePart(2, new File(path)));
    }
}
