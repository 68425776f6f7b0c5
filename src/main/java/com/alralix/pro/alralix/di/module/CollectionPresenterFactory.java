/*
 * Factory for UserFollow.Model: each get() takes a CollectionModel from the provider, runs it
 * through the module's providePresenter, and rejects a null result with NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserFollow;
import com.alralix.pro.alralix.mvp.model.CollectionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectionPresenterFactory implements Factory<UserFollow.Model> {
  private final CollectionModule module;

  private final Provider<CollectionModel> modelProvider;

  public CollectionPresenterFactory(
      CollectionModule module, Provider<CollectionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * No caching here; the collection component wraps this factory in DoubleCheck, so the model is
   * built once per component.
   */
  @Override
  public UserFollow.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserFollow.Model> create(
      CollectionModule module, Provider<CollectionModel> modelProvider) {
    return new CollectionPresenterFactory(module, modelProvider);
  }
}
