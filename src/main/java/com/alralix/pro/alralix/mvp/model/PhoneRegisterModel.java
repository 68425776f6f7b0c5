/*
 * Backs SMS registration. sendSms requests a code for a phone number, fetchOpenId checks a
 * third-party open id together with this device's id, and uploadLocation reports coordinates for
 * the current global user. Every call builds its Retrofit service from the repository manager and
 * returns the request observable unchanged.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.SmsResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public class PhoneRegisterModel extends BaseModel implements SmsContract.Model {
    public PhoneRegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SmsResponse> sendSms(String phoneNumber) {
        // Only the phone number is sent; no format check happens here.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).getSmsCode(phoneNumber);
    }

    @Override
    public Observable<OpenIdResponse> fetchOpenId(String openId) {
        // The device id is appended here, so callers pass only the open id.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).checkOpenId(openId, DeviceUtils.getDeviceId());
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lat, double lng) {
        // The user id and IPv4 address are captured at call time; a later change to the singleton
        // does not reach an already built request.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(),lat,lng,com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }
}
