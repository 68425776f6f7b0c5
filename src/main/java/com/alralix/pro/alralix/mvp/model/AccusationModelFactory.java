/*
 * Supplies AccusationModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccusationModelFactory implements Factory<AccusationModel> {
  private final Provider<IRepositoryManager> provider;

  public AccusationModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public AccusationModel get() {
    // Nothing is cached, so every get call asks the provider again and returns a new model.
    return new AccusationModel(provider.get());
  }

  public static Factory<AccusationModel> create(Provider<IRepositoryManager> provider) {
    return new AccusationModelFactory(provider);
  }
}
