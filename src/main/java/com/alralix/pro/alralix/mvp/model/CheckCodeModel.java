package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodeInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for InvitationCode. The lookup uses only the phone number and "android", and does not read
 * the current user id.
 */
public class CheckCodeModel extends BaseModel implements InvitationCode.Model {
    public CheckCodeModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<InvitationCodeInfo>> fetchInvitationCodes(String phone) {
        return a.a(UserApi2.class).getPasswordResetInfo(phone,"android");
    }
}
