/*
 * Keeps the AreaContract.View2 supplied at construction and returns it from getView(). A given
 * PublishCircleModel is handed back typed as AreaContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.PublishCircleModel;

public class PublishCircleModule {
    private AreaContract.View2 view;

    /**
     * 构建PublishCircleModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public PublishCircleModule(AreaContract.View2 view) {
        this.view = view;
    }

    public AreaContract.View2 getView() {
        return view;
    }

    /**
     * Passes the model through untouched; only the declared type narrows to the contract.
     */
    public AreaContract.Model provideModel(PublishCircleModel model){
        return model;
    }
}
