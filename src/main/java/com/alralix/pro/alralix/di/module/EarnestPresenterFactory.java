/*
 * Provides EarnestEvaluate.Model by resolving an EarnestModel from modelProvider and passing it to
 * EarnestModule.bindPresenter, which hands back the same instance.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.EarnestModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarnestPresenterFactory implements Factory<EarnestEvaluate.Model> {
  private final EarnestModule module;

  private final Provider<EarnestModel> modelProvider;

  public EarnestPresenterFactory(EarnestModule module, Provider<EarnestModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EarnestEvaluate.Model get() {
    return providePresenter();
  }

  /**
   * Nothing is cached, so every get() asks modelProvider again. A null result fails checkNotNull
   * with a NullPointerException carrying the message below, so a null never reaches a field.
   */
  public EarnestEvaluate.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarnestEvaluate.Model> create(EarnestModule module,
      Provider<EarnestModel> modelProvider) {
    return new EarnestPresenterFactory(module, modelProvider);
  }
}
