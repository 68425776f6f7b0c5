/*
 * Supplies BlackListModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BlackListModelFactory implements Factory<BlackListModel> {
  private final Provider<IRepositoryManager> provider;

  public BlackListModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public BlackListModel get() {
    // Nothing is cached; each get call reads the provider anew and returns a new model.
    return new BlackListModel(provider.get());
  }

  public static Factory<BlackListModel> create(Provider<IRepositoryManager> provider) {
    return new BlackListModelFactory(provider);
  }
}
