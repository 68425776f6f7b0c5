/*
 * Contract for evaluating and managing an earnest record. Model fetches evaluations and the
 * earnest by id, submits an evaluation or an earnest credit, updates the record and deletes it by
 * a String user id, each as an RxJava Observable, with BaseResponse for every write. View2 shows
 * the earnest, a tag summary and an empty state, and exposes dismissProgress and finishEditing.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import io.reactivex.Observable;

import java.util.List;

public interface EarnestEvaluate {

    interface View2 extends IView {

        void showEarnest(EarnestResponse response);

        void showTagSummary(List<TagBean> commentTags, List<TagBean> tags, String name, String sex, String birth);

        void showNoData(boolean noData);

        void dismissProgress();

        void finishEditing();
    }

    interface Model extends IModel {

        Observable<EvaluationResponse> fetchEvaluation(int id, int classify);

        Observable<EarnestResponse> fetchEarnest(int id);

        Observable<BaseResponse> submitEvaluation(String tags, int id, String credit);

        Observable<BaseResponse> submitEarnest(int linkId, String credit);

        /**
         * Here birth is an int, but showTagSummary takes birth as a String.
         */
        Observable<BaseResponse> updateEarnest(String realName, String detail, int birth);

        Observable<BaseResponse> deleteEarnest(String userId);
    }
}
