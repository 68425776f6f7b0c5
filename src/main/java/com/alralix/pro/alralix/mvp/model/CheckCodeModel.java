/*
 * Looks up invitation code info for a phone number through UserApi2, sending the platform string
 * "android".
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodeInfo;

import io.reactivex.Observable;

import java.util.List;

public class CheckCodeModel extends BaseModel implements InvitationCode.Model {
    public CheckCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<InvitationCodeInfo>> fetchInvitationCodes(String phone) {
        // The API already yields a List, so the observable passes through without mapping, and no
        // current-user id is sent.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getPasswordResetInfo(phone,"android");
    }
}
