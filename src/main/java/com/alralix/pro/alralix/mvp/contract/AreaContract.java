/*
 * An area and form screen: the model emits Observables for simple data chosen by an int type,
 * service pay information, form submission and a base response. The view receives province and
 * city lists and uploaded images, and it toggles loading and handles a publish-success signal.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface AreaContract {
    interface View2 extends IView {

        void showProvinces(List<AllAreaResponse.Province> data);

        /**
         * City lists use the same AllAreaResponse.Province element type as the province list.
         */
        void showCities(List<AllAreaResponse.Province> data);

        void hideLoading();

        void showImages(MultiImageResponse data);

        void setLoadingState(boolean b);
        Activity currentActivity();

        void onPublishSuccess();
    }
    interface Model extends IModel {
        Observable<SimpleDataResponse> fetchSimpleData(int type);
        /**
         * The amount is a float and the currency a String, each passed through as given.
         */
        Observable<ServicePayInfoResponse> fetchServicePayInfo(float receive_amount, String receive_curency);
        /**
         * The form is an untyped map of field names to values, so neither keys nor value types are
         * checked by this signature.
         */
        Observable<BaseResponse> submitForm(HashMap<String,Object> params);
        Observable<BaseResponse> fetchBase();
    }
}
