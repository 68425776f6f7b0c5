/*
 * Factory for CircleList.Model: each get() takes a CircleListModel from the model provider, runs
 * it through the module's providePresenter, and rejects a null result with NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.CircleListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CircleListPresenterFactory implements Factory<CircleList.Model> {
  private final CircleListModule module;

  private final Provider<CircleListModel> modelProvider;

  public CircleListPresenterFactory(
      CircleListModule module, Provider<CircleListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * No caching here, so two get() calls share a model only if modelProvider returns the same one
   * or a wrapper caches this factory.
   */
  @Override
  public CircleList.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CircleList.Model> create(
      CircleListModule module, Provider<CircleListModel> modelProvider) {
    return new CircleListPresenterFactory(module, modelProvider);
  }
}
