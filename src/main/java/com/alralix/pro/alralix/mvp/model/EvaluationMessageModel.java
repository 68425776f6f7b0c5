package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;

import io.reactivex.Observable;

/**
 * fetchEvaluationMessages returns null rather than an Observable, so callers must check for null
 * before subscribing.
 */
public class EvaluationMessageModel extends BaseModel implements EvaluationMessage.Model {

    public EvaluationMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // No request is made here; callers get null.
    @Override
    public Observable<EvaluationMessageResponse> fetchEvaluationMessages() {
        return null;
    }
}
