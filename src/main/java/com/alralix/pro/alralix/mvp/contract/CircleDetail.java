/*
 * Contract for a circle detail screen. View2 renders the detail, opens comment boxes and operation
 * menus, switches between empty and list states, and drives a sign-up flow with an optional photo
 * and a province and city picker. Model returns RxJava Observables that load the circle from a
 * parameter map, upload a list of files and submit a comment from a parameter map, so callers
 * build the request maps themselves.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentConfig;
import com.alralix.pro.alralix.mvp.model.entity.CommentResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface CircleDetail {

    interface View2 extends IView {

        void showCommentBox(int parentId, CommentConfig commentConfig);

        void showOperateMenu(CircleResponse.OperateItem item);

        /**
         * The list position comes with the item and locates which entry to refresh.
         */
        void updateOperateItem(CircleResponse.OperateItem item, int position);

        void updateComment(CircleResponse.OperateItem item);

        void showCircleDetail(CircleResponse response);

        void signUpWithPhoto(String imagePath);

        void showSignUpDialog(HashMap<String, Object> params);

        void showProvinces(List<AllAreaResponse.Province> provinces);

        void showCities(List<AllAreaResponse.Province> cities);

        void showNoData();

        void showList();

        void showSignUpSuccess();

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<CircleResponse> fetchCircleList(HashMap<String, Object> params);

        Observable<MultiImageResponse> uploadImages(List<File> filesList);

        Observable<CommentResponse> submitComment(HashMap<String, Object> params);
    }
}
