/*
 * Stores the ThirdPartyLoginContract.View2 given at construction and returns it from getView(). It
 * also exposes a supplied RegisterModel as the ThirdPartyLoginContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.model.RegisterModel;

public class RegisterModule {
    private ThirdPartyLoginContract.View2 view;

    /**
     * 构建RegisterModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public RegisterModule(ThirdPartyLoginContract.View2 view) {
        this.view = view;
    }

    public ThirdPartyLoginContract.View2 getView() {
        return view;
    }

    /**
     * Returns the argument itself, with only its static type changed.
     */
    public ThirdPartyLoginContract.Model provideModel(RegisterModel model){
        return model;
    }
}
