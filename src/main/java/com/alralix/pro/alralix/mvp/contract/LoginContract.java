/*
 * A login screen whose model uploads coordinates and logs in with a phone and password. Its view
 * exposes its Activity, toggles loading, reports success and enters the main screen.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.LoginResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;

public interface LoginContract {
    interface View2 extends IView {
        Activity currentActivity();
        void showLoading();

        void hideLoading();

        void onLoginSuccess();

        void enterMain();
    }
    interface Model extends IModel {
        Observable<UploadLocationReturnResponse> uploadLocation(double longitude, double latitude);
        Observable<LoginResponse> login(@NonNull String phone,@NonNull String password);
    }
}
