/*
 * Contract for viewing and editing an earnest detail. Model fetches the detail by a String key,
 * fetches evaluations by id and classify, updates name, sex and an int date, and submits an
 * evaluation with tags and credit, each as an RxJava Observable. View2 shows the detail, tags and
 * a tag selection, and has hooks to dismiss progress and finish editing.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import io.reactivex.Observable;

import java.util.List;

public interface EarnestDetail {

    interface View2 extends IView {

        void showEarnestDetail(EarnestDetailResponse.EarnestDetailInfo data);

        void showTags(List<TagBean> data);

        void showTagSelection(List<TagBean> commentTags, List<TagBean> tags, String name, String sex, String birth);

        void dismissProgress();

        void finishEditing();
    }

    interface Model extends IModel {

        Observable<EarnestDetailResponse> fetchEarnestDetail(String publicKey);

        Observable<EvaluationResponse> fetchEvaluation(int id, int classify);

        /**
         * The date goes out as an int, while showTagSelection receives birth as a String, so
         * callers convert between the two forms.
         */
        Observable<BaseResponse> updateEarnestDetail(String name, String sex, int date);

        Observable<BaseResponse> submitEvaluation(String tags, int id, String credit);
    }
}
