/*
 * Looks up one user's info by id with a single Retrofit call and returns the Observable
 * unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public class PersonalMessageModel extends BaseModel implements UserInfoContract.Model {

    public PersonalMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo(int userId) {

        // This is the same call as MessageListModel.fetchUserInfo; userId passes through
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getRongcloudUserInfo(userId);
    }
}
