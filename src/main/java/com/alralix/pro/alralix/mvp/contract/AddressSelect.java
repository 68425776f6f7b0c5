/*
 * Contract for an address selection screen: View2 renders province and city lists, switches pages
 * and shows a VIP expiry notice. Model has one RxJava call that yields the user's info and takes
 * no id.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

import java.util.List;

public interface AddressSelect {

    interface View2 extends IView {
        void showProvinces(List<AllAreaResponse.Province> data);

        void setCurrentPage(int page);

        /**
         * Cities use AllAreaResponse.Province as their element type too, so one list type serves
         * both levels.
         */
        void showCities(List<AllAreaResponse.Province> data);

        void showVipExpiryTip(int day);

        Activity getHostActivity();

        FragmentManager getFragmentManager2();
    }

    interface Model extends IModel {

        Observable<SimpleUserInfoResponse> fetchUserInfo();
    }
}
