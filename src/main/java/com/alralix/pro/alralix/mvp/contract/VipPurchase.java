/*
 * Contract for buying VIP time: Model fetches the user's info and VIP time options and requests
 * payment info for a time, price and way id. View2 shows the nested SimpleUserInfo rather than the
 * whole response.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.VipTimeResponse;

import io.reactivex.Observable;

public interface VipPurchase {

    interface View2 extends IView {

        void showUserInfo(SimpleUserInfoResponse.SimpleUserInfo userInfoResponse);

        void showVipTime(VipTimeResponse vipTimeResponse);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<SimpleUserInfoResponse> fetchUserInfo();

        Observable<VipTimeResponse> fetchVipTime();

        Observable<ServicePayInfoResponse> requestPayInfo(int time, float price, String wayId);
    }
}
