/*
 * Keeps the SimpleViewContract.View2 given at construction for getSettingView to return, and
 * provideSettingPresenter returns its SettingModel argument itself as the
 * SimpleViewContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.SettingModel;

public class SettingModule {

    private SimpleViewContract.View2 view;

    public SettingModule(SimpleViewContract.View2 view) {
        this.view = view;
    }

    public SimpleViewContract.View2 getSettingView() {
        return view;
    }

    public SimpleViewContract.Model provideSettingPresenter(SettingModel model) {
        return model;
    }
}
