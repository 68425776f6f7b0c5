/*
 * Sends an invitation-code request built from six caller-supplied strings through InviteCodeApi
 * and returns that single request observable.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.api.InviteCodeApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public class RequestInvitationCodeModel extends BaseModel implements SubmitInfoContract.Model {

    public RequestInvitationCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitInfo(String partyName, String leader, String phone, String leaderEmail, String site, String acreage) {
        // The strings are passed in the same order they arrive, with no null or empty checks here.
        return mRepositoryManager.obtainRetrofitService(InviteCodeApi.class).createInviteCode(partyName,leader,phone,leaderEmail,site,acreage);
    }

}
