/*
 * Supplies AuthCodeModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager held by the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthCodeModelFactory implements Factory<AuthCodeModel> {
  private final Provider<IRepositoryManager> provider;

  public AuthCodeModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public AuthCodeModel get() {
    // No instance is kept, so every get call yields a fresh model with the provider's current
    // manager.
    return new AuthCodeModel(provider.get());
  }

  public static Factory<AuthCodeModel> create(Provider<IRepositoryManager> provider) {
    return new AuthCodeModelFactory(provider);
  }
}
