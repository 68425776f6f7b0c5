/*
 * A submit screen whose model fetches simple data and submits numbers with an int token and a
 * platform String. Its view exposes its Activity, hides loading and reports the refund submission.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;

public interface SubmitContract {
    interface View2 extends IView {

        Activity currentActivity();

        void hideLoading();

        void onRefundSubmitted();
    }
    interface Model extends IModel {
        /**
         * Unlike the other contracts' fetchSimpleData methods, this one takes no type argument.
         */
        Observable<SimpleDataResponse> fetchSimpleData();
        Observable<BaseResponse> submitCode(String numbers, int token, String platform);
    }
}
