/*
 * Contract for image upload with a follow-up submission: Model uploads an ArrayList of files and
 * submits a parameter map. View2 shows the MultiImageResponse and has an onSubmitted hook.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface ImageUpload {

    interface View2 extends IView {

        void showUploadResult(MultiImageResponse response);

        void onSubmitted();
    }

    interface Model extends IModel {

        Observable<MultiImageResponse> uploadImages(ArrayList<File> files);

        Observable<BaseResponse> submitImageInfo(HashMap<String, Object> params);
    }
}
