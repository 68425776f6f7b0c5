/*
 * Supplies SettingModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingModelFactory implements Factory<SettingModel> {
  private final Provider<IRepositoryManager> provider;

  public SettingModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public SettingModel get() {
    // Each get call reads the provider anew and returns a separate SettingModel.
    return new SettingModel(provider.get());
  }

  public static Factory<SettingModel> create(Provider<IRepositoryManager> provider) {
    return new SettingModelFactory(provider);
  }
}
