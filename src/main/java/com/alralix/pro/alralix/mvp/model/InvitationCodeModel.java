/*
 * Checks a code through LoginApi.verifyCode, with sendNotice passing its param as that code, and
 * returns the Observable unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public class InvitationCodeModel extends BaseModel implements Feedback.Model {

    public InvitationCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> sendNotice(String param) {
        // param is sent unchanged, and no user or device data is attached.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).verifyCode(param);
    }
}
