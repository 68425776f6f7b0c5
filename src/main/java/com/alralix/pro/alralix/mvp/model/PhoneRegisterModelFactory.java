/*
 * Supplies PhoneRegisterModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneRegisterModelFactory implements Factory<PhoneRegisterModel> {
  private final Provider<IRepositoryManager> provider;

  public PhoneRegisterModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PhoneRegisterModel get() {
    // Nothing is cached: every get call asks the provider again and returns a newly built
    // PhoneRegisterModel.
    return new PhoneRegisterModel(provider.get());
  }

  public static Factory<PhoneRegisterModel> create(Provider<IRepositoryManager> provider) {
    return new PhoneRegisterModelFactory(provider);
  }
}
