/*
 * Loads a page of the current user's blacklist and changes the relation to another user through
 * addBlacklist, passing page and number through unchanged.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserInfoApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public class BlackListModel extends BaseModel implements PagedUserList.Model {
    public BlackListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserListResponse> fetchUserList(int page, int number) {
        // This endpoint gets the user id as a string, while addBlacklist below gets it as an int.
        return mRepositoryManager.obtainRetrofitService(UserInfoApi.class)
                .getBlacklist(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()),page,number);
    }

    @Override
    public Observable<BaseResponse> updateRelation(int id, int relation) {
        // relation is forwarded as given; its allowed values are set by the caller and the API.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).addBlacklist(GlobalUserInfoEntity.getInstance().getUserId(),id,relation);
    }
}
