/*
 * Supports the sign-in flow with two requests: an open-id check that also sends the device id, and
 * an upload of the user's coordinates together with the device IP address. Each method builds one
 * Retrofit request and returns it unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements OpenIdContract.Model {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OpenIdResponse> fetchOpenId(String params) {
        // DeviceUtils.getDeviceId() is read when this method runs and is sent after params.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).checkOpenId(params, DeviceUtils.getDeviceId());
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lan, double lon) {

        // lan and lon follow the signed-in user id. NetworkUtils.getIPAddress(true) asks for an
        // IPv4 address and is evaluated when the method runs, not when the Observable is
        // subscribed.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(), lan, lon, com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }
}
