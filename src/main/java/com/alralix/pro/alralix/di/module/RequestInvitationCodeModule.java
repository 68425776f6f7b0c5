/*
 * Holds the SubmitInfoContract.View2 passed at construction and returns it from getView(). A
 * supplied RequestInvitationCodeModel is handed back as the SubmitInfoContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.RequestInvitationCodeModel;

public class RequestInvitationCodeModule {
    private SubmitInfoContract.View2 view;

    /**
     * 构建RequestInvitationCodeModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public RequestInvitationCodeModule(SubmitInfoContract.View2 view) {
        this.view = view;
    }

    public SubmitInfoContract.View2 getView() {
        return view;
    }

    /**
     * Returns the incoming model itself; only the declared type becomes the contract interface.
     */
    public SubmitInfoContract.Model provideModel(RequestInvitationCodeModel model){
        return model;
    }
}
