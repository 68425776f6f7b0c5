/*
 * Supplies CircleListModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CircleListModelFactory implements Factory<CircleListModel> {
  private final Provider<IRepositoryManager> provider;

  public CircleListModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CircleListModel get() {
    // The provider is read on every call, so no two calls share a CircleListModel instance.
    return new CircleListModel(provider.get());
  }

  public static Factory<CircleListModel> create(Provider<IRepositoryManager> provider) {
    return new CircleListModelFactory(provider);
  }
}
