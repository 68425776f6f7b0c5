package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.SplashModel;

/**
 * Binds LocationContract types: the stored view, and the given SplashModel returned unchanged as
 * the Model.
 */
public class SplashModule {

    private LocationContract.View view;

    public SplashModule(LocationContract.View view) {
        this.view = view;
    }

    public LocationContract.View getSplashView() {
        return view;
    }

    public LocationContract.Model provideSplashPresenter(SplashModel model) {
        return model;
    }

}
