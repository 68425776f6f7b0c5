package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

/**
 * Model for UserProfile. The sign-up list is fetched from ReleaseApi.
 */
public class CheckEnrollModel extends BaseModel implements UserProfile.Model {
    public CheckEnrollModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserListResponse> fetchUserList(int page) {
        // page is forwarded unchanged, together with the current user's id.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class)
                .getSignUpList(GlobalUserInfoEntity.getInstance().getUserId(),page);
    }

    @Override
    public Observable<BaseResponse> requestFollow(int id, int flag) {
        return null;
    }

    @Override
    public Observable<ImageResponse> fetchImage(int key, String path) {
        return null;
    }
}
