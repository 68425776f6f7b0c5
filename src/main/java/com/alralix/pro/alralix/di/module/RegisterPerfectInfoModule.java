/*
 * Keeps the RegisterContract.View2 handed to its constructor and returns it from getView(). A
 * given RegisterPerfectInfoModel is passed back as the RegisterContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.RegisterPerfectInfoModel;

public class RegisterPerfectInfoModule {
    private RegisterContract.View2 view;

    /**
     * 构建RegisterPerfectInfoModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public RegisterPerfectInfoModule(RegisterContract.View2 view) {
        this.view = view;
    }

    public RegisterContract.View2 getView() {
        return view;
    }

    /**
     * No transformation is applied: the same model object comes back, typed as the contract.
     */
    public RegisterContract.Model provideModel(RegisterPerfectInfoModel model){
        return model;
    }
}
