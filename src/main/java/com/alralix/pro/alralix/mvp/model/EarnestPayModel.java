/*
 * Provides the pay screen's calls: a fetch of WX pay order parameters, the creation of a service
 * pay order, and a user-detail lookup. Each call returns the Retrofit Observable unsubscribed, so
 * the request runs when the caller subscribes. The signed-in user's id comes from
 * GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;

import io.reactivex.Observable;

public class EarnestPayModel extends BaseModel implements OrderPay.Model {

    public EarnestPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<WXPayOrderParamResponse> fetchWxPayOrder() {
        // Takes no arguments, so the request carries no user id from this side.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getWxPayOrderParam();
    }

    @Override
    public Observable<ServicePayInfoResponse> requestServicePayInfo(float vipPrice, int userId) {
        // loadUserInfo runs before the price and ids are read.
        UserInfoLoader.loadUserInfo();
        // vipPrice is sent as given, followed by the fixed string "10001" and the signed-in user's
        // id. The userId argument goes last, so the two ids must not be swapped.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createServicePayOrder(vipPrice, "10001", GlobalUserInfoEntity.getInstance().getUserId(), userId);
    }

    @Override
    public Observable<DetailResponse> fetchDetail(int userId) {
        // The signed-in user's id goes first and the userId argument second. Unlike
        // requestServicePayInfo, this method does not reload user info.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getUserDetail(GlobalUserInfoEntity.getInstance().getUserId(), userId);

    }
}
