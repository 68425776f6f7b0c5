/*
 * Supplies PublishCircleModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublishCircleModelFactory implements Factory<PublishCircleModel> {
  private final Provider<IRepositoryManager> provider;

  public PublishCircleModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PublishCircleModel get() {
    // Each call reads the provider anew and returns a separate PublishCircleModel; no instance is
    // kept between calls.
    return new PublishCircleModel(provider.get());
  }

  public static Factory<PublishCircleModel> create(Provider<IRepositoryManager> provider) {
    return new PublishCircleModelFactory(provider);
  }
}
