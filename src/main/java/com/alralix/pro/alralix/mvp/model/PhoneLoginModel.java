/*
 * Backs phone login. login sends the phone number, the SMS code and this device's id through
 * LoginApi. uploadLocation reports coordinates for the current global user together with the
 * device's IP address through UserApi2.
 */
package com.alralix.pro.alralix.mvp.model;

import android.support.annotation.NonNull;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LoginResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public class PhoneLoginModel extends BaseModel implements LoginContract.Model {

    public PhoneLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginResponse> login(@NonNull String phoneNumber, @NonNull String code) {
        // The device id is added here, so the caller passes only the number and the code.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).login(phoneNumber,code,DeviceUtils.getDeviceId());
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lat, double lng) {
        // The user id and the IP address (getIPAddress(true) asks for an IPv4 address) are both
        // evaluated when this method runs, not when the observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(),lat,lng,com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }
}
