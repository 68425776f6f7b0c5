/*
 * Supplies WalletModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletModelFactory implements Factory<WalletModel> {
  private final Provider<IRepositoryManager> provider;

  public WalletModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public WalletModel get() {
    // Each get call reads the provider anew and returns a separate WalletModel.
    return new WalletModel(provider.get());
  }

  public static Factory<WalletModel> create(Provider<IRepositoryManager> provider) {
    return new WalletModelFactory(provider);
  }
}
