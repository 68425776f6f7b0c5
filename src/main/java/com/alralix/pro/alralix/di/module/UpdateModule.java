package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.UpdateModel;

/**
 * Binds AppUpdateContract types: the stored view, and the given UpdateModel returned unchanged as
 * the Model.
 */
public class UpdateModule {

    private AppUpdateContract.View view;

    public UpdateModule(AppUpdateContract.View view) {
        this.view = view;
    }

    public AppUpdateContract.View getUpdateView() {
        return view;
    }

    public AppUpdateContract.Model provideUpdatePresenter(UpdateModel model) {
        return model;
    }
}
