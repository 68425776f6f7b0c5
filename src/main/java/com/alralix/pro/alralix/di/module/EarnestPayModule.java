/*
 * Supplies the OrderPay view passed to its constructor and binds OrderPay.Model to an
 * EarnestPayModel instance.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.EarnestPayModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EarnestPayModule {
    private OrderPay.View2 view;

    public EarnestPayModule(OrderPay.View2 view) {
        this.view = view;
    }

    @Provides
    public OrderPay.View2 getView() {
        return this.view;
    }

    /**
     * The model is returned unchanged; Dagger creates it.
     */
    @Provides
    public OrderPay.Model bindPresenter(EarnestPayModel model){
        return model;
    }
}
