/*
 * Splash-time requests. uploadLocation reports coordinates, the IPv4 address and the current
 * global user id. fetchBase sends this device's id to LoginApi's device-info endpoint.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements LocationContract.Model {

    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lat, double lng) {
        // The user id and the IP address are evaluated when the method is called, not on
        // subscription.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(),lat,lng,com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }

    @Override
    public Observable<BaseResponse> fetchBase() {
        // Only the device id is sent; no user id is involved here.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).getDeviceInfo(DeviceUtils.getDeviceId());
    }
}
