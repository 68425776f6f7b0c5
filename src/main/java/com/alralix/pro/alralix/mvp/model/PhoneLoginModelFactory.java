/*
 * Supplies PhoneLoginModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneLoginModelFactory implements Factory<PhoneLoginModel> {
  private final Provider<IRepositoryManager> provider;

  public PhoneLoginModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PhoneLoginModel get() {
    // The provider is read on each call, so every call yields a new PhoneLoginModel.
    return new PhoneLoginModel(provider.get());
  }

  public static Factory<PhoneLoginModel> create(Provider<IRepositoryManager> provider) {
    return new PhoneLoginModelFactory(provider);
  }
}
