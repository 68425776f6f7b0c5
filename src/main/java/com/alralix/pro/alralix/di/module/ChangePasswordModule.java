/*
 * Exposes the password-change view it was given and presents the injected ChangePasswordModel as
 * the ChangePassword.Model interface. Both are returned unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ChangePassword;
import com.alralix.pro.alralix.mvp.model.ChangePasswordModel;

public class ChangePasswordModule {
    private ChangePassword.View2 view;

    public ChangePasswordModule(ChangePassword.View2 view) {
        this.view = view;
    }

    public ChangePassword.View2 getView() {
        return this.view;
    }

    public ChangePassword.Model provideModel(ChangePasswordModel model) {
        return model;
    }
}
