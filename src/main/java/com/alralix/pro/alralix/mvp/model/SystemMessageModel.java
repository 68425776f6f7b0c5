/*
 * Loads system notices of one type for the current global user in a single request.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.model.api.UserInfoApi;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;

import io.reactivex.Observable;

public class SystemMessageModel extends BaseModel implements SystemNoticeContract.Model {

    public SystemMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SystemNoticeResponse> fetchNotices(int notificationType) {
        // Start 0 and size 300 are fixed, so each call asks for one batch. The user id is read at
        // call time.
        return mRepositoryManager.obtainRetrofitService(UserInfoApi.class).getSystemNotices(GlobalUserInfoEntity.getInstance().getUserId(),notificationType,0,300);
    }
}
