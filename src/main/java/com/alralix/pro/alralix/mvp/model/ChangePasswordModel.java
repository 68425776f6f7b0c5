package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.ChangePassword;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.entity.ChangePasswordResponse;

import io.reactivex.Observable;

/**
 * Sends a password change or reset to LoginApi, picking the endpoint by a flag and tagging the
 * request with the platform string "android".
 */
public class ChangePasswordModel extends BaseModel implements ChangePassword.Model {
    public ChangePasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ChangePasswordResponse> changePassword(
            String phone,
            String password,
            String repeat,
            String code,
            boolean isResetPassword) {
        // With isResetPassword true, resetPassword receives phone, password, repeat and code; with
        // false, changePassword is called with phone, repeat and code.
        return isResetPassword ? mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .resetPassword(phone,password,repeat,code,"android")
                :
                mRepositoryManager.obtainRetrofitService(LoginApi.class)
                        .changePassword(phone,repeat,code,"android");
    }
}
