/*
 * An SMS screen whose model sends an SMS to a phone, exchanges a code for an OpenIdResponse and
 * uploads coordinates. The view shows the code with the phone, toggles loading, completes, starts
 * the location upload and goes to the main screen.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.SmsResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public interface SmsContract {
    interface View2 extends IView {

        /**
         * Receives a code String together with a phone String.
         */
        void showSmsCode(String code, String phone);

        void showLoading();

        void hideLoading();

        void onComplete();

        Activity currentActivity();

        /**
         * Lets the location upload be started from the view side, paired with the model's
         * uploadLocation.
         */
        void startUploadLocation();

        void goToMain();
    }
    interface Model extends IModel {
        Observable<UploadLocationReturnResponse> uploadLocation(double longitude, double latitude);

        Observable<SmsResponse> sendSms(String phone);

        Observable<OpenIdResponse> fetchOpenId(String code);
    }
}
