/*
 * Supplies AuthUsersModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthUsersModelFactory implements Factory<AuthUsersModel> {
  private final Provider<IRepositoryManager> provider;

  public AuthUsersModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public AuthUsersModel get() {
    // Nothing is cached: each call reads the provider again and returns a newly built model.
    return new AuthUsersModel(provider.get());
  }

  public static Factory<AuthUsersModel> create(Provider<IRepositoryManager> provider) {
    return new AuthUsersModelFactory(provider);
  }
}
