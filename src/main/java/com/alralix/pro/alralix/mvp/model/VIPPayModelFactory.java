/*
 * Supplies VIPPayModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VIPPayModelFactory implements Factory<VIPPayModel> {
  private final Provider<IRepositoryManager> provider;

  public VIPPayModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public VIPPayModel get() {
    // Nothing is cached; every call asks the provider again and returns a new VIPPayModel.
    return new VIPPayModel(provider.get());
  }

  public static Factory<VIPPayModel> create(Provider<IRepositoryManager> provider) {
    return new VIPPayModelFactory(provider);
  }
}
