/*
 * Contract whose Model fetches simple user info for a given user id, unlike the no-argument
 * fetchUserInfo in AddressSelect and VipPurchase.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public interface UserInfo2 {

    interface View2 extends IView {
    }

    interface Model extends IModel {

        Observable<SimpleUserInfoResponse> fetchUserInfo(int userId);
    }
}
