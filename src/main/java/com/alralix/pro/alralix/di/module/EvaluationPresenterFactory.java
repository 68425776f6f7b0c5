/*
 * Provides EvaluationDetail.Model by fetching an EvaluationModel from modelProvider and routing it
 * through EvaluationModule.bindPresenter, which returns the same object.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.EvaluationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvaluationPresenterFactory implements Factory<EvaluationDetail.Model> {
  private final EvaluationModule module;

  private final Provider<EvaluationModel> modelProvider;

  public EvaluationPresenterFactory(EvaluationModule module,
      Provider<EvaluationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EvaluationDetail.Model get() {
    return providePresenter();
  }

  /**
   * This factory stores no instance, so each get() repeats both calls. If the result is null,
   * checkNotNull throws a NullPointerException with the message below.
   */
  public EvaluationDetail.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationDetail.Model> create(EvaluationModule module,
      Provider<EvaluationModel> modelProvider) {
    return new EvaluationPresenterFactory(module, modelProvider);
  }
}
