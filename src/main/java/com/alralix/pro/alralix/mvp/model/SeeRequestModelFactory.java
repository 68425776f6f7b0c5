/*
 * Supplies SeeRequestModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeeRequestModelFactory implements Factory<SeeRequestModel> {
  private final Provider<IRepositoryManager> provider;

  public SeeRequestModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public SeeRequestModel get() {
    // Nothing is cached, so every call asks the provider again and returns a new SeeRequestModel.
    return new SeeRequestModel(provider.get());
  }

  public static Factory<SeeRequestModel> create(Provider<IRepositoryManager> provider) {
    return new SeeRequestModelFactory(provider);
  }
}
