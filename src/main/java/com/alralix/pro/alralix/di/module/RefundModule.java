/*
 * Holds the SubmitContract.View2 passed in and returns it from getView(). A supplied RefundModel
 * is handed back as the SubmitContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.model.RefundModel;

public class RefundModule {
    private SubmitContract.View2 view;

    /**
     * 构建RefundModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public RefundModule(SubmitContract.View2 view) {
        this.view = view;
    }

    public SubmitContract.View2 getView() {
        return view;
    }

    /**
     * Identity: the RefundModel is returned as is under the contract type.
     */
    public SubmitContract.Model provideModel(RefundModel model){
        return model;
    }
}
