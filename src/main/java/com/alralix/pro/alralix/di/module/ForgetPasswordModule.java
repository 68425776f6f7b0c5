/*
 * Provides the ForgetPassword view given to the constructor and binds ForgetPassword.Model to a
 * ForgetPasswordModel.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.model.ForgetPasswordModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetPasswordModule {
    private ForgetPassword.View2 view;

    public ForgetPasswordModule(ForgetPassword.View2 view) {
        this.view = view;
    }

    @Provides
    public ForgetPassword.View2 getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; Dagger constructs the ForgetPasswordModel.
     */
    @Provides
    public ForgetPassword.Model bindPresenter(ForgetPasswordModel model) {
        return model;
    }
}
