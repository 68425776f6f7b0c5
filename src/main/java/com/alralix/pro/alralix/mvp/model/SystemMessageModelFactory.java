/*
 * Supplies SystemMessageModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemMessageModelFactory implements Factory<SystemMessageModel> {
  private final Provider<IRepositoryManager> provider;

  public SystemMessageModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public SystemMessageModel get() {
    // Nothing is cached; each get call asks the provider again and returns a newly built
    // SystemMessageModel.
    return new SystemMessageModel(provider.get());
  }

  public static Factory<SystemMessageModel> create(Provider<IRepositoryManager> provider) {
    return new SystemMessageModelFactory(provider);
  }
}
