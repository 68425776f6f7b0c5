/*
 * Sends a two-field form to the feedback endpoint along with the signed-in user's id and returns
 * the Retrofit Observable unsubscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.model.api.FeedbackApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

public class FeedbackModel extends BaseModel implements FormSubmit.Model {

    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitForm(String form1, String form2) {

        // form1 and form2 follow the user id in that order. This method checks neither of them for
        // null or empty text.
        return mRepositoryManager.obtainRetrofitService(FeedbackApi.class).saveFeedback(GlobalUserInfoEntity.getInstance().getUserId(), form1, form2);
    }
}
