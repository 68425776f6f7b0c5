/*
 * Handles paid image viewing. fetchServicePayInfo creates an order with typeId 2 tied to a person
 * and an image. submitPay and fetchOrderStatus update or clear a browse image by order id, and
 * submitOrder sends three grades with a fixed type.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Every method here is a single request; the ones that call loadUserInfo do so eagerly, at call
 * time.
 */
public class ShowPhotoModel extends BaseModel implements ServicePayContract.Model {

    public ShowPhotoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ServicePayInfoResponse> fetchServicePayInfo(float money, String type, int id, int position) {
        // loadUserInfo runs before the user id is read on the next lines.
        UserInfoLoader.loadUserInfo();
        HashMap<String ,Object> param = new HashMap<>();
        // typeId 2 marks this order type, while PublishCircleModel uses 6.
        param.put("typeId",2);
        param.put("istype",type);
        param.put("money",money);
        param.put("userId",GlobalUserInfoEntity.getInstance().getUserId());
        // The id parameter is sent as personId and the position parameter as imgId.
        param.put("personId",id);
        param.put("imgId",position);
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createVipOrder(param);
    }

    @Override
    public Observable<BaseResponse> submitPay(int orderId) {
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateBrowseImageStatus(orderId);
    }

    @Override
    public Observable<BaseResponse> submitOrder(int grade1, int grade2, int grade3) {
        // The three grades are sent in order, followed by a fixed 2 as the last argument.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateImageWithType(grade1,grade2,grade3,2);
    }

    @Override
    public Observable<BaseResponse> fetchOrderStatus(int orderId) {
        UserInfoLoader.loadUserInfo();
        // The order id and the current user id are sent; the user id is read after loadUserInfo
        // returns.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).cleanImage(orderId,GlobalUserInfoEntity.getInstance().getUserId());
    }
}
