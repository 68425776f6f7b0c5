/*
 * Requests a verification code for a phone number and submits phone, password and code to
 * LoginApi; neither method reads global user state.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.IdentificationCodeResponse;

import io.reactivex.Observable;

public class BindPhoneModel extends BaseModel implements IdentityVerify.Model {
    public BindPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<IdentificationCodeResponse> requestIdentifyCode(int type, String phone) {
        // getIdentificationCode takes the phone before the type, the reverse of this method's
        // parameter order.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).getIdentificationCode(phone,type);
    }

    @Override
    public Observable<BaseResponse> submitIdentity(String phone, String password, String code) {
        // verifyPasswordCode takes the password first, then the phone, then the code.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).verifyPasswordCode(password,phone,code);
    }
}
