/*
 * Supplies CheckCodeModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckCodeModelFactory implements Factory<CheckCodeModel> {
  private final Provider<IRepositoryManager> provider;

  public CheckCodeModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CheckCodeModel get() {
    // Every call builds a separate CheckCodeModel from whatever manager the provider returns at
    // that moment.
    return new CheckCodeModel(provider.get());
  }

  public static Factory<CheckCodeModel> create(Provider<IRepositoryManager> provider) {
    return new CheckCodeModelFactory(provider);
  }
}
