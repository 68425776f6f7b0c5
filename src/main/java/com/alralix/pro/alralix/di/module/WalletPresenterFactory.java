/*
 * Produces the Wallet.Model by fetching a WalletModel from modelProvider and passing it to
 * WalletModule.provideWalletPresenter, which returns it unchanged. get delegates to
 * provideWalletPresenter. Nothing is cached, so each call asks the provider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.WalletModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletPresenterFactory implements Factory<Wallet.Model> {
    private final WalletModule module;
    private final Provider<WalletModel> modelProvider;

    public WalletPresenterFactory(WalletModule module, Provider<WalletModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Wallet.Model get() {
        return provideWalletPresenter();
    }

    public Wallet.Model provideWalletPresenter() {
        // The provider is read first. A null from the module makes checkNotNull throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideWalletPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Wallet.Model> create(WalletModule module, Provider<WalletModel> modelProvider) {
        return new WalletPresenterFactory(module, modelProvider);
    }
}
