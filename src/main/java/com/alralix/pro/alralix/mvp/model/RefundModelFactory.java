/*
 * Supplies RefundModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefundModelFactory implements Factory<RefundModel> {
  private final Provider<IRepositoryManager> provider;

  public RefundModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public RefundModel get() {
    // Nothing is cached; every call asks the provider again and returns a new model.
    return new RefundModel(provider.get());
  }

  public static Factory<RefundModel> create(Provider<IRepositoryManager> provider) {
    return new RefundModelFactory(provider);
  }
}
