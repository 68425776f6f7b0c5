/*
 * Supplies the VipPurchase.Model by taking a VIPPayModel from modelProvider and passing it to
 * VipPayModule.provideVipPayPresenter, which returns it unchanged. get delegates to
 * provideVipPayPresenter and keeps nothing, so each call asks the provider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.VIPPayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VipPayPresenterFactory implements Factory<VipPurchase.Model> {
    private final VipPayModule module;
    private final Provider<VIPPayModel> modelProvider;

    public VipPayPresenterFactory(VipPayModule module, Provider<VIPPayModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public VipPurchase.Model get() {
        return provideVipPayPresenter();
    }

    public VipPurchase.Model provideVipPayPresenter() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideVipPayPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VipPurchase.Model> create(VipPayModule module, Provider<VIPPayModel> modelProvider) {
        return new VipPayPresenterFactory(module, modelProvider);
    }
}
