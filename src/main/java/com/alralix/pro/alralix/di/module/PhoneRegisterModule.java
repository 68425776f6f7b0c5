/*
 * Stores the SmsContract.View2 passed at construction and returns it from getView(). It also
 * re-exposes a given PhoneRegisterModel as the SmsContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.model.PhoneRegisterModel;

public class PhoneRegisterModule {
    private SmsContract.View2 view;

    /**
     * 构建PhoneRegisterModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public PhoneRegisterModule(SmsContract.View2 view) {
        this.view = view;
    }

    public SmsContract.View2 getView() {
        return view;
    }

    /**
     * Returns the same object it receives; no wrapping or copying happens.
     */
    public SmsContract.Model provideModel(PhoneRegisterModel model){
        return model;
    }
}
