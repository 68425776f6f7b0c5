/*
 * Builds on CircleDetail's view and model, adding circle fetch and follow by id and a view
 * callback that removes a circle at a list position.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;

import io.reactivex.Observable;

public interface CircleContract {
    interface View2 extends CircleDetail.View2 {

        @Override
        void showCircleDetail(CircleResponse request);
        @Override
        Activity getHostActivity();
        void removeCircle(int position);
    }

    interface Model extends CircleDetail.Model {
        Observable<CircleResponse> fetchCircle(int id);
        /**
         * Both fetchCircle and followCircle identify the circle by the same int id.
         */
        Observable<BaseResponse> followCircle(int id);
    }
}
