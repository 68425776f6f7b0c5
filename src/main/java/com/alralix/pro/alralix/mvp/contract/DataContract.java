/*
 * A data screen whose model fetches and submits data keyed by an int type and uploads a list of
 * files. The upload emits a MultiImageResponse of the kind the view's showUploadResult accepts.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

public interface DataContract {
    interface View2 extends IView {

        Activity currentActivity();

        void showUploadResult(MultiImageResponse response);
    }
    interface Model extends IModel {
        Observable<SimpleDataResponse> fetchData(int type);
        /**
         * The payload is a single String, so any structure in it must be encoded by the caller.
         */
        Observable<BaseResponse> submitData(int type,String data);
        /**
         * Takes an ArrayList of File objects, so all images go up in one call.
         */
        Observable<MultiImageResponse> uploadImages(ArrayList<File> files);
    }
}
