/*
 * A form screen whose view shows province and city lists and exposes its Activity, and whose model
 * submits six profile values.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface SubmitInfoContract {
    interface View2 extends IView {

        void showProvinces(List<AllAreaResponse.Province> data);

        void showCities(List<AllAreaResponse.Province> data);

        Activity currentActivity();
    }
    interface Model extends IModel {
        /**
         * All six values are Strings, so values such as height, weight and age are not typed as
         * numbers by this signature.
         */
        Observable<BaseResponse> submitInfo(String height, String weight, String age, String education, String profession, String scope);
    }
}
