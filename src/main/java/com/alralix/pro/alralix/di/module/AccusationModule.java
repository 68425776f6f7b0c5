/*
 * Supplies the accusation bindings: getView() returns the view given to the constructor, and
 * providePresenter() hands an AccusationModel back unchanged as DataContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.AccusationModel;

public class AccusationModule {
    private DataContract.View2 view;

    public AccusationModule(DataContract.View2 view) {
        this.view = view;
    }

    public DataContract.View2 getView() {
        return view;
    }

    public DataContract.Model providePresenter(AccusationModel model) {
        return model;
    }
}
