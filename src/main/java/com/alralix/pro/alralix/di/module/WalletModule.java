/*
 * Holds the Wallet.View2 given at construction for getWalletView to return, and
 * provideWalletPresenter returns its WalletModel argument itself as the Wallet.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.WalletModel;

public class WalletModule {

    private Wallet.View2 view;

    public WalletModule(Wallet.View2 view) {
        this.view = view;
    }

    public Wallet.View2 getWalletView() {
        return view;
    }

    public Wallet.Model provideWalletPresenter(WalletModel model) {
        return model;
    }

}
