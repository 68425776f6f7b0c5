/*
 * A screen whose model exchanges a code String for an OpenIdResponse and uploads coordinates. Its
 * view exposes its Activity, toggles loading, reports success and goes to the main screen.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public interface OpenIdContract {
    interface View2 extends IView {
        Activity currentActivity();
        void showLoading();

        void hideLoading();

        void onSuccess();

        void goToMain();
    }
    interface Model extends IModel {

        Observable<UploadLocationReturnResponse> uploadLocation(double longitude, double latitude);

        /**
         * Takes only the code String; no other identifier is passed in.
         */
        Observable<OpenIdResponse> fetchOpenId(String code);
    }
}
