/*
 * Implements UserInfoContract.Model with one lookup, the same as PersonalMessageModel, and returns
 * the Retrofit Observable unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

/**
 * Looks up a user's info through the repository manager it is given.
 */
public class MessageListModel extends BaseModel implements UserInfoContract.Model {

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo(int userId) {
        // The userId argument is sent as given, not the signed-in user's id from
        // GlobalUserInfoEntity.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getRongcloudUserInfo(userId);
    }

    public MessageListModel(IRepositoryManager repositoryManager) {
        // The repository manager passed here is the mRepositoryManager that fetchUserInfo reads;
        // it is inherited from BaseModel.
        super(repositoryManager);
    }
}
