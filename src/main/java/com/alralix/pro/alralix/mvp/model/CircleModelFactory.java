/*
 * Supplies CircleModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CircleModelFactory implements Factory<CircleModel> {
  private final Provider<IRepositoryManager> provider;

  public CircleModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CircleModel get() {
    // Nothing is cached; each call asks the provider anew and returns a new model.
    return new CircleModel(provider.get());
  }

  public static Factory<CircleModel> create(Provider<IRepositoryManager> provider) {
    return new CircleModelFactory(provider);
  }
}
