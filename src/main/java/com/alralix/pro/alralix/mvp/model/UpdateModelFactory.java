/*
 * Supplies UpdateModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateModelFactory implements Factory<UpdateModel> {
  private final Provider<IRepositoryManager> provider;

  public UpdateModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public UpdateModel get() {
    // Each call reads the provider anew and returns a new UpdateModel; none is kept.
    return new UpdateModel(provider.get());
  }

  public static Factory<UpdateModel> create(Provider<IRepositoryManager> provider) {
    return new UpdateModelFactory(provider);
  }
}
