/*
 * Factory for EarnestDetail.Model: each get() pulls an EarnestDetailModel from the model provider,
 * passes it through the module's providePresenter, and throws NullPointerException if the result
 * is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.EarnestDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EarnestDetailPresenterFactory implements Factory<EarnestDetail.Model> {
  private final EarnestDetailModule module;

  private final Provider<EarnestDetailModel> modelProvider;

  public EarnestDetailPresenterFactory(
      EarnestDetailModule module, Provider<EarnestDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * This factory holds no cache, so repeated get() calls share a model only if modelProvider
   * returns the same one or a caching wrapper sits around this factory.
   */
  @Override
  public EarnestDetail.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarnestDetail.Model> create(
      EarnestDetailModule module, Provider<EarnestDetailModel> modelProvider) {
    return new EarnestDetailPresenterFactory(module, modelProvider);
  }
}
