/*
 * Backs third-party login. fetchOpenId checks an open id together with this device's id, and
 * uploadLocation reports coordinates, the IPv4 address and the current global user id. Both return
 * the Retrofit observable unchanged.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public class RegisterModel extends BaseModel implements ThirdPartyLoginContract.Model {

    public RegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lat, double lng) {
        // The user id and IP address are evaluated when the method is called.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(),lat,lng,com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }

    @Override
    public Observable<OpenIdResponse> fetchOpenId(String openId) {
        // Only the open id comes from the caller; the device id is added here.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).checkOpenId(openId,DeviceUtils.getDeviceId());
    }
}
