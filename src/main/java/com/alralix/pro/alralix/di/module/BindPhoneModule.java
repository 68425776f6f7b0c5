/*
 * Exposes the identity-verification view it was given and presents the injected BindPhoneModel as
 * the IdentityVerify.Model interface. Both are returned unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.model.BindPhoneModel;

public class BindPhoneModule {
    private IdentityVerify.View2 view;

    public BindPhoneModule(IdentityVerify.View2 view) {
        this.view = view;
    }

    public IdentityVerify.View2 getView() {
        return this.view;
    }

    public IdentityVerify.Model provideModel(BindPhoneModel model) {
        return model;
    }
}
