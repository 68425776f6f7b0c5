/*
 * Supplies MainModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> provider;

  public MainModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public MainModel get() {
    // Each call reads the provider anew and returns a new model; nothing is cached.
    return new MainModel(provider.get());
  }

  public static Factory<MainModel> create(Provider<IRepositoryManager> provider) {
    return new MainModelFactory(provider);
  }
}
