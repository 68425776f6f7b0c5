/*
 * Supplies CollectionModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CollectionModelFactory implements Factory<CollectionModel> {
  private final Provider<IRepositoryManager> provider;

  public CollectionModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CollectionModel get() {
    // Each get call reads the provider again and returns a new CollectionModel; none is kept.
    return new CollectionModel(provider.get());
  }

  public static Factory<CollectionModel> create(Provider<IRepositoryManager> provider) {
    return new CollectionModelFactory(provider);
  }
}
