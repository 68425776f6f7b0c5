/*
 * Supplies ArbitrateModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArbitrateModelFactory implements Factory<ArbitrateModel> {
  private final Provider<IRepositoryManager> provider;

  public ArbitrateModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public ArbitrateModel get() {
    // Each call reads the provider anew and creates a new ArbitrateModel; no instance is kept
    // between calls.
    return new ArbitrateModel(provider.get());
  }

  public static Factory<ArbitrateModel> create(Provider<IRepositoryManager> provider) {
    return new ArbitrateModelFactory(provider);
  }
}
