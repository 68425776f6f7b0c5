/*
 * Supplies the circle-list bindings: the view given to the constructor, and a CircleListModel
 * handed back unchanged as CircleList.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.CircleListModel;

public class CircleListModule {
    private CircleList.View2 view;

    public CircleListModule(CircleList.View2 view) {
        this.view = view;
    }

    public CircleList.View2 getView() {
        return view;
    }

    public CircleList.Model providePresenter(CircleListModel model) {
        return model;
    }
}
