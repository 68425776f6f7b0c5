/*
 * Keeps the LoginContract.View2 given to its constructor and exposes it through getView(). It also
 * hands a supplied PhoneLoginModel back as the LoginContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.PhoneLoginModel;

public class PhoneLoginModule {
    private LoginContract.View2 view;

    /**
     * 构建PhoneLoginModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public PhoneLoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    public LoginContract.View2 getView() {
        return view;
    }

    /**
     * Identity mapping: the object is returned as is, and only its declared type changes.
     */
    public LoginContract.Model provideModel(PhoneLoginModel model){
        return model;
    }
}
