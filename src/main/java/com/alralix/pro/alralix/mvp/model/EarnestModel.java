/*
 * Handles the network calls for an earnest and evaluation screen. Each method obtains a Retrofit
 * service from the repository manager and returns that service's Observable without subscribing to
 * it. The signed-in user's id and sex are read from the GlobalUserInfoEntity singleton when the
 * method runs. The class declares no fields of its own, and only updateEarnest refreshes user info
 * before it reads the id.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

public class EarnestModel extends BaseModel implements EarnestEvaluate.Model {

    public EarnestModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EarnestResponse> fetchEarnest(int type) {

        // The arguments 0 and 200 are fixed, so callers cannot page this list. A sex of 0 sends
        // "B", and any other value sends "G".
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getOrderPage(GlobalUserInfoEntity.getInstance().getUserId(), GlobalUserInfoEntity.getInstance().getSex() == 0 ? "B" : "G", type, 0, 200);
    }

    @Override
    public Observable<EvaluationResponse> fetchEvaluation(int page, int pageSize) {

        // This branch tests for sex == 1, not 0. Sex 1 sends "2", and every other value, 0
        // included, sends "1".
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getEvaluation(GlobalUserInfoEntity.getInstance().getSex() == 1 ? "2" : "1", page, pageSize);
    }

    @Override
    public Observable<BaseResponse> updateEarnest(String param, String reason, int id) {
        // loadUserInfo runs first, before the user id is read for the call.
        UserInfoLoader.loadUserInfo();
        // postEvaluation takes param, reason, the current user id and id, in that order.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postEvaluation(param, reason, GlobalUserInfoEntity.getInstance().getUserId(), id);
    }

    @Override
    public Observable<BaseResponse> submitEvaluation(String id, int score, String remark) {

        // The user id goes first, followed by the string id, the score and the remark. The score
        // is passed on without any range check.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateOrderStatus(GlobalUserInfoEntity.getInstance().getUserId(), id, score, remark);
    }


    @Override
    public Observable<BaseResponse> submitEarnest(int orderId, String contract) {
        // submitEarnest calls WalletApi.deleteOrder with the user id, the order id and the
        // contract, in that order.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).deleteOrder(GlobalUserInfoEntity.getInstance().getUserId(), orderId, contract);
    }

    @Override
    public Observable<BaseResponse> deleteEarnest(String orderIds) {
        // orderIds is sent as one string to agreeOrder, and this method neither splits nor checks
        // it.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).agreeOrder(GlobalUserInfoEntity.getInstance().getUserId(), orderIds);
    }
}
