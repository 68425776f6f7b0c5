/*
 * Supplies RegisterModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterModelFactory implements Factory<RegisterModel> {
  private final Provider<IRepositoryManager> provider;

  public RegisterModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public RegisterModel get() {
    // Every get call reads the provider anew, so each returns a separate RegisterModel.
    return new RegisterModel(provider.get());
  }

  public static Factory<RegisterModel> create(Provider<IRepositoryManager> provider) {
    return new RegisterModelFactory(provider);
  }
}
