/*
 * Contract for a user profile: Model fetches a user list by user id, requests a follow with a
 * relation value and fetches an image by user id and key. View2 shows the list and exposes its
 * Activity.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public interface UserProfile {

    interface View2 extends IView {

        void showUserList(UserListResponse response);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<UserListResponse> fetchUserList(int userId);

        Observable<BaseResponse> requestFollow(int userId, int relation);

        Observable<ImageResponse> fetchImage(int userId, String publicKey);
    }
}
