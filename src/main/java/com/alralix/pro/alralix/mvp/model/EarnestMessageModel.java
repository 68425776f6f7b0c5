/*
 * Loads the current user's earnest messages from UserInfoApi in a single request.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.model.api.UserInfoApi;
import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

/**
 * Implements EarnestMessage2.Model: the earnest messages are the system notices of type 2.
 */
public class EarnestMessageModel extends BaseModel implements EarnestMessage2.Model {
    public EarnestMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EarnestMessageResponse> fetchEarnestMessages() {
        // Only the user id changes between calls; the three numeric arguments are fixed, so a
        // caller cannot page or pick a different type.
        return mRepositoryManager.obtainRetrofitService(UserInfoApi.class).getEarnestNotices(GlobalUserInfoEntity.getInstance().getUserId(), 2, 0, 300);
    }
}
