/*
 * A paged user list screen whose model fetches users with an explicit page size, updates a status
 * and fetches an image. Its view shows the list, hides loading and shows an empty view.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public interface UserListPageContract {
    interface View2 extends IView {

        Activity currentActivity();
        void showUserList(UserListResponse response);
        void hideLoading();

        void showEmptyView();
    }
    interface Model extends IModel {
        /**
         * The argument order differs from UserListContract: page and pageSize come before gender
         * here, so callers moving between the two must reorder them.
         */
        Observable<UserListResponse> fetchUserList(String type, int userId, int page, int pageSize, int gender, String method);
        Observable<BaseResponse> updateStatus(int id, int operate);
        Observable<ImageResponse> fetchImage(int userId, String earLink);
    }
}
