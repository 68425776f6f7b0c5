/*
 * Supplies SearchModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchModelFactory implements Factory<SearchModel> {
  private final Provider<IRepositoryManager> provider;

  public SearchModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public SearchModel get() {
    // Each call reads the provider anew and returns a new SearchModel; none is kept.
    return new SearchModel(provider.get());
  }

  public static Factory<SearchModel> create(Provider<IRepositoryManager> provider) {
    return new SearchModelFactory(provider);
  }
}
