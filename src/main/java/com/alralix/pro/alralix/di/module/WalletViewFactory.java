/*
 * Adapts WalletModule into a Factory for Wallet.View2. get forwards to provideWalletView, which
 * returns getWalletView after a null check, and create only calls the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Wallet.View2 stored in WalletModule on every call.
 */
public final class WalletViewFactory implements Factory<Wallet.View2> {
    private final WalletModule module;

    public WalletViewFactory(WalletModule module) {
        this.module = module;
    }

    @Override
    public Wallet.View2 get() {
        return provideWalletView();
    }

    public Wallet.View2 provideWalletView() {
        // A WalletModule built with a null view makes each call throw NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.getWalletView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Wallet.View2> create(WalletModule module) {
        return new WalletViewFactory(module);
    }
}
