/*
 * Contract for user search with the same filter parameters as UserRelation, but its image and
 * relation calls are named fetchImageByKey and requestFollow.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public interface UserSearch {

    /**
     * As in UserRelation, this View2 extends EmptyViewContract from this package rather than IView
     * directly.
     */
    interface View2 extends EmptyViewContract {

        void showUserList(UserListResponse response);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<UserListResponse> searchUsers(String sex, int age, int region, int classId, String contentId);

        Observable<ImageResponse> fetchImageByKey(int userId, String publicKey);

        Observable<BaseResponse> requestFollow(int userId, int relation);
    }
}
