/*
 * Supplies CheckEnrollModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckEnrollModelFactory implements Factory<CheckEnrollModel> {
  private final Provider<IRepositoryManager> provider;

  public CheckEnrollModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CheckEnrollModel get() {
    // Nothing is cached: each get call reads the provider again and returns a new model.
    return new CheckEnrollModel(provider.get());
  }

  public static Factory<CheckEnrollModel> create(Provider<IRepositoryManager> provider) {
    return new CheckEnrollModelFactory(provider);
  }
}
