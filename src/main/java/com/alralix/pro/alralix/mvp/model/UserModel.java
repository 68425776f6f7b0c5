/*
 * Loads the current user's info from UserApi2, using the user id held by the global singleton.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public class UserModel extends BaseModel implements AddressSelect.Model {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo() {
        // The user id is read when the method is called; the response is returned without mapping.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getRongcloudUserInfo(GlobalUserInfoEntity.getInstance().getUserId());
    }
}
