/*
 * Holds the LocationContract.View2 passed at construction for getSplashView to return, and
 * provideSplashPresenter returns its SplashModel argument itself as the LocationContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.SplashModel;

public class SplashModule {

    private LocationContract.View2 view;

    public SplashModule(LocationContract.View2 view) {
        this.view = view;
    }

    public LocationContract.View2 getSplashView() {
        return view;
    }

    public LocationContract.Model provideSplashPresenter(SplashModel model) {
        return model;
    }

}
