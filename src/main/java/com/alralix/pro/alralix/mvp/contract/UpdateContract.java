/*
 * An update check whose model fetches an UpdateResponse and an image upload token. Its view
 * exposes its current activity as an AppCompatActivity.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.support.v7.app.AppCompatActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.ImageUploadTokenResponse;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;

import io.reactivex.Observable;

public interface UpdateContract {
    interface View2 extends IView {

        /**
         * Returns AppCompatActivity rather than the plain Activity used by AppUpdateContract.
         */
        AppCompatActivity currentActivity();
    }

    interface Model extends IModel {
        Observable<UpdateResponse> fetchUpdate();
        Observable<ImageUploadTokenResponse> fetchUploadToken();
    }
}
