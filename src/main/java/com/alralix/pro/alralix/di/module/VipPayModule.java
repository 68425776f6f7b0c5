/*
 * Keeps the VipPurchase.View2 given at construction for getVipPayView to return, and
 * provideVipPayPresenter returns its VIPPayModel argument itself as the VipPurchase.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.VIPPayModel;

public class VipPayModule {

    private VipPurchase.View2 view;

    public VipPayModule(VipPurchase.View2 view) {
        this.view = view;
    }

    public VipPurchase.View2 getVipPayView() {
        return view;
    }

    public VipPurchase.Model provideVipPayPresenter(VIPPayModel model) {
        return model;
    }
}
