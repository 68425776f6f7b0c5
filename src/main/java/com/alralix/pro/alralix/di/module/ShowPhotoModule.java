/*
 * Stores the ServicePayContract.View2 given to its constructor for getShowPhotoView to return, and
 * provideShowPhotoPresenter returns its ShowPhotoModel argument itself as the
 * ServicePayContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.ShowPhotoModel;

public class ShowPhotoModule {

    private ServicePayContract.View2 view;

    public ShowPhotoModule(ServicePayContract.View2 view) {
        this.view = view;
    }

    public ServicePayContract.View2 getShowPhotoView() {
        return view;
    }

    public ServicePayContract.Model provideShowPhotoPresenter(ShowPhotoModel model) {
        return model;
    }
}
