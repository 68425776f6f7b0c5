/*
 * Supplies BindPhoneModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindPhoneModelFactory implements Factory<BindPhoneModel> {
  private final Provider<IRepositoryManager> provider;

  public BindPhoneModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public BindPhoneModel get() {
    // The provider is asked again on each call, so two calls give two separate BindPhoneModel
    // objects.
    return new BindPhoneModel(provider.get());
  }

  public static Factory<BindPhoneModel> create(Provider<IRepositoryManager> provider) {
    return new BindPhoneModelFactory(provider);
  }
}
