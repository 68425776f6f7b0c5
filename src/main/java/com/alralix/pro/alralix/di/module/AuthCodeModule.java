/*
 * Holds the VerifyCode.View2 given at construction and returns it unchanged, and
 * provideAuthCodePresenter returns its AuthCodeModel argument itself as the VerifyCode.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.AuthCodeModel;

public class AuthCodeModule {

    private VerifyCode.View2 view;

    public AuthCodeModule(VerifyCode.View2 view) {
        this.view = view;
    }

    public VerifyCode.View2 getAuthCodeView() {
        return view;
    }

    public VerifyCode.Model provideAuthCodePresenter(AuthCodeModel model) {
        return model;
    }
}
