/*
 * Loads an earnest detail and evaluations, posts an evaluation and updates an order status, with
 * each request tied to the current user's id and, where needed, a sex code derived from
 * GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

public class EarnestDetailModel extends BaseModel implements EarnestDetail.Model {
    public EarnestDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EarnestDetailResponse> fetchEarnestDetail(String id) {
        // A stored sex of 0 sends "B"; any other value sends "G".
        final String sex = GlobalUserInfoEntity.getInstance().getSex() == 0 ? "B" : "G";
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getEarnestDetail(GlobalUserInfoEntity.getInstance().getUserId(),sex,id);
    }

    @Override
    public Observable<EvaluationResponse> fetchEvaluation(int page, int userId) {
        // A stored sex of 1 sends "2"; any other value sends "1", so 0 gives "1" and 2 also gives
        // "1".
        String sex = GlobalUserInfoEntity.getInstance().getSex() == 1 ? "2"  : "1";
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getEvaluation(sex,page,userId);
    }

    @Override
    public Observable<BaseResponse> updateEarnestDetail(String content, String honestyComment, int starNums) {
        // The current user's id is read after loadUserInfo returns and is posted with the content,
        // the honestyComment text and the star count.
        UserInfoLoader.loadUserInfo();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postEvaluation(content,honestyComment, GlobalUserInfoEntity.getInstance().getUserId(),starNums);
    }

    @Override
    public Observable<BaseResponse> submitEvaluation(String content, int starNums, String userId) {
        int id = GlobalUserInfoEntity.getInstance().getUserId();
        // userId is a String sent as the last argument, apart from the current user's int id that
        // goes first.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateOrderStatus(id,content,starNums,userId);
    }
}
