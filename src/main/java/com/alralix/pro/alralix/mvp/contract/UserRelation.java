/*
 * Contract for searching users and changing relations. Model filters by sex, age, region, class id
 * and content id, fetches an image by user id and key, and updates a relation.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

public interface UserRelation {

    /**
     * EmptyViewContract has no import, so Java resolves it from this same package, and View2 does
     * not extend IView directly.
     */
    interface View2 extends EmptyViewContract {

        void showUserList(UserListResponse response);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<UserListResponse> searchUsers(String sex, int age, int region, int classId, String contentId);

        Observable<ImageResponse> fetchImage(int userId, String publicKey);

        Observable<BaseResponse> updateRelation(int userId, int relation);
    }
}
