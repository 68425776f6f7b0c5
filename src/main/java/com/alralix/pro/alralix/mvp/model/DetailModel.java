/*
 * Backs a user detail screen: it loads the other user's details and evaluations, posts
 * evaluations, creates a service pay order and requests unlock info, among other calls. Most
 * methods take the current user's id from GlobalUserInfoEntity, and several first call
 * UserInfoLoader.loadUserInfo and read the id only afterwards.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.UnlockResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class DetailModel extends BaseModel implements LockUnlock.Model {
    public DetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<DetailResponse> fetchDetail(int userId) {
        // The current user's id goes first and the viewed user's id, the userId parameter, goes
        // second.
        return mRepositoryManager.obtainRetrofitService(UserApi.class)
                .getUserDetail(GlobalUserInfoEntity.getInstance().getUserId(),userId);
    }

    @Override
    public Observable<BaseResponse> submitUnlockInfo(String content, String honestyComment, int starNums) {
        // The id read in the next statement is taken after loadUserInfo returns; submitUnlock,
        // requestServicePayInfo and fetchUnlockInfo follow the same order.
        UserInfoLoader.loadUserInfo();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postEvaluation(content,honestyComment, GlobalUserInfoEntity.getInstance().getUserId(),starNums);
    }

    @Override
    public Observable<BaseResponse> submitUnlock(int unlockIndex, int minute) {
        UserInfoLoader.loadUserInfo();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(GlobalUserInfoEntity.getInstance().getUserId(),unlockIndex,minute);
    }

    @Override
    public Observable<WXPayOrderParamResponse> fetchWxPayOrder() {
        // The request carries no arguments from this model.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getWxPayOrderParam();
    }

    @Override
    public Observable<EvaluationResponse> fetchEvaluation(int page, int userId) {
        // A stored sex of 0 sends "1"; any other value sends "2".
        String sex = GlobalUserInfoEntity.getInstance().getSex() == 0 ? "1" : "2";
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getEvaluation(sex,page,userId);
    }

    @Override
    public Observable<BaseResponse> requestUnlock(int userId, int type) {
        int id = GlobalUserInfoEntity.getInstance().getUserId();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).addBlacklist(id,userId,type);
    }

    @Override
    public Observable<ServicePayInfoResponse> requestServicePayInfo(
            int id,
            float cost,
            String payType,
            int serverId) {
        UserInfoLoader.loadUserInfo();
        // For id 3, cost 9.9f, payType "wx" and serverId 12 the map holds typeId=3, istype="wx",
        // money=9.9 (a boxed Float), userId set to the current id and personId=12.
        HashMap<String,Object> params = new HashMap<>();
        params.put("typeId",id);
        params.put("istype",payType);
        params.put("money",cost);
        params.put("userId",GlobalUserInfoEntity.getInstance().getUserId());
        params.put("personId",serverId);
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createVipOrder(params);
    }

    @Override
    public Observable<UnlockResponse> fetchUnlockInfo(int id, int requestId) {
        UserInfoLoader.loadUserInfo();
        // isVIP true sends 1 and false sends 0; both it and the user id are read after
        // loadUserInfo returns.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).unlockUser(
                GlobalUserInfoEntity.getInstance().isVIP() ? 1 : 0,
                GlobalUserInfoEntity.getInstance().getUserId(),
                id,
                requestId);
    }
}
