/*
 * Supplies SplashModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashModelFactory implements Factory<SplashModel> {
  private final Provider<IRepositoryManager> provider;

  public SplashModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public SplashModel get() {
    // Every call reads the provider anew, so each returns a separate SplashModel.
    return new SplashModel(provider.get());
  }

  public static Factory<SplashModel> create(Provider<IRepositoryManager> provider) {
    return new SplashModelFactory(provider);
  }
}
