/*
 * Supplies NewUserModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewUserModelFactory implements Factory<NewUserModel> {
  private final Provider<IRepositoryManager> provider;

  public NewUserModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public NewUserModel get() {
    // No instance is kept, so every get call returns a newly built NewUserModel.
    return new NewUserModel(provider.get());
  }

  public static Factory<NewUserModel> create(Provider<IRepositoryManager> provider) {
    return new NewUserModelFactory(provider);
  }
}
