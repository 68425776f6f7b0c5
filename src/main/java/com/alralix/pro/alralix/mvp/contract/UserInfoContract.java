/*
 * A user info contract whose model fetches a SimpleUserInfoResponse by int user id; the view adds
 * nothing to IView.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public interface UserInfoContract {
    interface View2 extends IView {

    }
    interface Model extends IModel {
        Observable<SimpleUserInfoResponse> fetchUserInfo(int userId);
    }
}
