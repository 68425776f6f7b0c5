/*
 * Stores the AppUpdateContract.View2 given at construction for getUpdateView to return, and
 * provideUpdatePresenter returns its UpdateModel argument itself as the AppUpdateContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.UpdateModel;

public class UpdateModule {

    private AppUpdateContract.View2 view;

    public UpdateModule(AppUpdateContract.View2 view) {
        this.view = view;
    }

    public AppUpdateContract.View2 getUpdateView() {
        return view;
    }

    public AppUpdateContract.Model provideUpdatePresenter(UpdateModel model) {
        return model;
    }
}
