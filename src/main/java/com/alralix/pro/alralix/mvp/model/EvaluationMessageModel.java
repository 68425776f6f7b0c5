/*
 * Loads the signed-in user's evaluation notices with a single Retrofit call and returns its
 * Observable for the caller to subscribe to.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.api.UserInfoApi;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

/**
 * The evaluation messages are the system notices of type 3.
 */
public class EvaluationMessageModel extends BaseModel implements EvaluationMessage.Model {

    public EvaluationMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<EvaluationMessageResponse> fetchEvaluationMessages() {
        // The arguments 0 and 300 are fixed, so callers cannot page through the notices. The user
        // id is read when this method runs.
        return mRepositoryManager.obtainRetrofitService(UserInfoApi.class).getEvaluationNotices(GlobalUserInfoEntity.getInstance().getUserId(), 3, 0, 300);
    }
}
