/*
 * Supplies ShowPhotoModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShowPhotoModelFactory implements Factory<ShowPhotoModel> {
  private final Provider<IRepositoryManager> provider;

  public ShowPhotoModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public ShowPhotoModel get() {
    // Nothing is cached: every call asks the provider again and returns a new ShowPhotoModel.
    return new ShowPhotoModel(provider.get());
  }

  public static Factory<ShowPhotoModel> create(Provider<IRepositoryManager> provider) {
    return new ShowPhotoModelFactory(provider);
  }
}
