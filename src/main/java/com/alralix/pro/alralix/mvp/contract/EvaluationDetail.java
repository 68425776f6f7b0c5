/*
 * Contract for an evaluation detail screen. Model loads the detail by index and page size, lists
 * evaluations, submits, updates and deletes evaluations, and requests payment info, each as an
 * RxJava Observable. View2 renders the detail and tags, closes the evaluate dialog and shows
 * follow state through setFollowed.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import io.reactivex.Observable;

import java.util.List;

public interface EvaluationDetail {

    interface View2 extends IView {

        void showEvaluationDetail(EvaluationDetailResponse response);

        void showTags(List<TagBean> tags);

        Activity getHostActivity();

        void dismissEvaluateDialog();

        void setFollowed(boolean followed);
    }

    interface Model extends IModel {

        Observable<EvaluationDetailResponse> fetchEvaluationDetail(int index, int pageSize);

        Observable<EvaluationResponse> fetchEvaluationList(int userId, int id, boolean classify);

        Observable<BaseResponse> submitEvaluation(String credit, int subject);

        Observable<BaseResponse> updateEvaluation(int grade, int id);

        Observable<BaseResponse> deleteEvaluation(int classify, int userSex);

        /**
         * consumenum is a float, so an amount passed here is subject to binary floating-point
         * rounding; for example, 0.1f is not exactly one tenth.
         */
        Observable<ServicePayInfoResponse> requestPayInfo(float consumenum, String payid, int bizId);
    }
}
