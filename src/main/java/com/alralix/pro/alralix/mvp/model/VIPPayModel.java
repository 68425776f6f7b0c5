/*
 * Builds the network requests behind the VIP purchase contract: creating a VIP order, reading the
 * VIP time and loading the current user's simple profile. Each method obtains a Retrofit service
 * from the repository manager passed to the constructor and returns its Observable untouched. The
 * order and profile requests read the user id from the GlobalUserInfoEntity singleton at the
 * moment they are called.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.VipTimeResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * VIP 支付
 */
public class VIPPayModel extends BaseModel implements VipPurchase.Model {

    public VIPPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ServicePayInfoResponse> requestPayInfo(int payId, float payAmount, String payType) {
        // Runs before the parameter map is built, and so before the user id is read from the
        // singleton below.
        UserInfoLoader.loadUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", 1);
        params.put("membersId", payId);
        params.put("istype", payType);// 支付类型
        params.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        // The returned Observable is handed back without subscribing, so the order request is sent
        // only once the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createVipOrder(params);
    }

    @Override
    public Observable<VipTimeResponse> fetchVipTime() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getVipTime();
    }

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo() {
        // The user id is taken from the singleton when this method is called, not when the model
        // is created.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getRongcloudUserInfo(GlobalUserInfoEntity.getInstance().getUserId());
    }
}
