/*
 * Supplies RegisterPerfectInfoModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPerfectInfoModelFactory implements Factory<RegisterPerfectInfoModel> {
  private final Provider<IRepositoryManager> provider;

  public RegisterPerfectInfoModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public RegisterPerfectInfoModel get() {
    // Nothing is cached: each call asks the provider again and returns a newly built
    // RegisterPerfectInfoModel using that manager.
    return new RegisterPerfectInfoModel(provider.get());
  }

  public static Factory<RegisterPerfectInfoModel> create(Provider<IRepositoryManager> provider) {
    return new RegisterPerfectInfoModelFactory(provider);
  }
}
