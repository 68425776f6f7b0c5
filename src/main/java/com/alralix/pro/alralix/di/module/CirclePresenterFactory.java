/*
 * Factory for CircleDetail.Model: each get() takes a CircleModel from the provider, passes it
 * through the module's providePresenter, and throws NullPointerException if the result is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.CircleModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CirclePresenterFactory implements Factory<CircleDetail.Model> {
  private final CircleModule module;

  private final Provider<CircleModel> modelProvider;

  public CirclePresenterFactory(CircleModule module, Provider<CircleModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Nothing is stored between calls; any sharing of the model comes from modelProvider or from a
   * caching wrapper around this factory.
   */
  @Override
  public CircleDetail.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CircleDetail.Model> create(
      CircleModule module, Provider<CircleModel> modelProvider) {
    return new CirclePresenterFactory(module, modelProvider);
  }
}
