package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;

import io.reactivex.Observable;

/**
 * Implements EarnestMessage2.Model without reading GlobalUserInfoEntity or any API.
 */
public class EarnestMessageModel extends BaseModel implements EarnestMessage2.Model {
    public EarnestMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EarnestMessageResponse> fetchEarnestMessages() {
        return null;
    }
}
