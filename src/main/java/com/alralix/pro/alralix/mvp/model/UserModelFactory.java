/*
 * Supplies UserModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<IRepositoryManager> provider;

  public UserModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public UserModel get() {
    // Nothing is cached, so every get call returns a newly built model.
    return new UserModel(provider.get());
  }

  public static Factory<UserModel> create(Provider<IRepositoryManager> provider) {
    return new UserModelFactory(provider);
  }
}
