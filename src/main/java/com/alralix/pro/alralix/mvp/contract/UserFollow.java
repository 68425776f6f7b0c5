/*
 * Contract for a follow list. Model fetches users by page and relation, changes the relation for a
 * user id and fetches an image by user id and key. View2 shows the UserListResponse, toggles
 * no-data and exposes its Activity.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public interface UserFollow {

    interface View2 extends IView {

        void showUserList(UserListResponse response);

        void showNoData(boolean noData);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<UserListResponse> fetchUserList(int page, int relation);

        Observable<BaseResponse> updateRelation(int userId, int relation);

        Observable<ImageResponse> fetchImage(int userId, String publicKey);
    }
}
