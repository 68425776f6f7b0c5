/*
 * Requests a password-reset code for a phone number through LoginApi and returns the Observable
 * unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.entity.ForgetPasswordResponse;

import io.reactivex.Observable;

public class ForgetPasswordModel extends BaseModel implements ForgetPassword.Model {

    public ForgetPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ForgetPasswordResponse> requestResetCode(String phone) {
        // The phone string is sent as given. No user id is read here, so this call does not depend
        // on GlobalUserInfoEntity.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).getForgetPasswordCode(phone);
    }
}
