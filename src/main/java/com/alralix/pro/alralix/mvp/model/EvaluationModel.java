/*
 * Handles an evaluation detail screen. It covers fetching a detail and a list, posting an
 * evaluation, two id-and-type calls to UserApi, and creating a paid order whose fields are
 * gathered into a map. Each method builds one Retrofit request through the repository manager and
 * reads the signed-in user's id or sex from GlobalUserInfoEntity. The submit and pay paths call
 * UserInfoLoader.loadUserInfo first.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class EvaluationModel extends BaseModel implements EvaluationDetail.Model {

    public EvaluationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EvaluationDetailResponse> fetchEvaluationDetail(int id, int type) {

        // This is the only call here that sends no user id; id and type pass straight through.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getBodyDetail(id, type);
    }

    @Override
    public Observable<BaseResponse> updateEvaluation(int id, int type) {

        // updateEvaluation calls addBlacklist with the user id, then id, then type.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).addBlacklist(GlobalUserInfoEntity.getInstance().getUserId(), id, type);
    }

    @Override
    public Observable<BaseResponse> deleteEvaluation(int id, int type) {

        // deleteEvaluation calls updateCollection, the same endpoint that HotUsersModel and
        // NewUserModel use. Here type fills their status slot.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(GlobalUserInfoEntity.getInstance().getUserId(), id, type);
    }

    @Override
    public Observable<EvaluationResponse> fetchEvaluationList(int page, int pageSize, boolean isNew) {

        // The nested ternary picks the string from isNew and sex. With isNew true, sex 0 gives "2"
        // and any other sex gives "1". With isNew false the mapping flips: sex 0 gives "1" and any
        // other sex gives "2".
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getEvaluation(isNew ? GlobalUserInfoEntity.getInstance().getSex() == 0 ? "2" : "1" : GlobalUserInfoEntity.getInstance().getSex() == 0 ? "1" : "2", page, pageSize);
    }

    @Override
    public Observable<BaseResponse> submitEvaluation(String content, int id) {
        // User info is loaded before the user id is read for the post.
        UserInfoLoader.loadUserInfo();
        // The first argument is always the empty string, and content fills the slot that
        // EarnestModel fills with reason.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postEvaluation("", content, GlobalUserInfoEntity.getInstance().getUserId(), id);
    }

    @Override
    public Observable<ServicePayInfoResponse> requestPayInfo(float vipPrice, String id, int userId) {
        UserInfoLoader.loadUserInfo();
        // The order fields are gathered into one map for createVipOrder. typeId is always 3, and
        // money carries vipPrice autoboxed as a Float.
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", 3);
        params.put("istype", id);
        params.put("money", vipPrice);
        // userId holds the signed-in user's id, read after loadUserInfo. personId holds the userId
        // argument. The key names and the argument names cross, so take care when editing these
        // lines.
        params.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        params.put("personId", userId);
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createVipOrder(params);
    }
}
