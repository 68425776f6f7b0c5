/*
 * A location step whose model uploads coordinates and fetches a base response, and whose view
 * hides loading and opens the main activity.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public interface LocationContract {
    interface View2 extends IView {
        void hideLoading();

        void openMainActivity();
    }
    interface Model extends IModel {
        /**
         * Longitude comes before latitude in the argument order.
         */
        Observable<UploadLocationReturnResponse> uploadLocation(double longitude, double latitude);

        Observable<BaseResponse> fetchBase();
    }
}
