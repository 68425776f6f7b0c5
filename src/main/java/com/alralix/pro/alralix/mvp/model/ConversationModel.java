/*
 * Fetches simple user info for a given id through UserApi2.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public class ConversationModel extends BaseModel implements UserInfo2.Model {

    public ConversationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo(int id) {
        // Only the requested id is sent; the current user's id is not involved.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class)
                .getRongcloudUserInfo(id);
    }
}
