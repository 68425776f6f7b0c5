/*
 * Provides EvaluationMessage.Model. Each get() takes an EvaluationMessageModel from modelProvider,
 * passes it to EvaluationMessageModule.bindPresenter, and returns what comes back, which is that
 * same model object.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.EvaluationMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvaluationMessagePresenterFactory implements Factory<EvaluationMessage.Model> {
  private final EvaluationMessageModule module;

  private final Provider<EvaluationMessageModel> modelProvider;

  public EvaluationMessagePresenterFactory(EvaluationMessageModule module,
      Provider<EvaluationMessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EvaluationMessage.Model get() {
    return providePresenter();
  }

  /**
   * modelProvider.get() runs before bindPresenter, so any cost or scoping of model creation
   * belongs to that provider. A null result throws a NullPointerException with the message below.
   */
  public EvaluationMessage.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationMessage.Model> create(EvaluationMessageModule module,
      Provider<EvaluationMessageModel> modelProvider) {
    return new EvaluationMessagePresenterFactory(module, modelProvider);
  }
}
