/*
 * Provides FormSubmit.Model by taking a FeedbackModel from modelProvider and passing it to
 * FeedbackModule.bindPresenter, which returns that same instance.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.model.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory<FormSubmit.Model> {
  private final FeedbackModule module;

  private final Provider<FeedbackModel> modelProvider;

  public FeedbackPresenterFactory(FeedbackModule module, Provider<FeedbackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FormSubmit.Model get() {
    return providePresenter();
  }

  /**
   * The provider call comes first and nothing is cached here, so every get() yields whatever the
   * provider hands out. A null throws a NullPointerException with the message below.
   */
  public FormSubmit.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormSubmit.Model> create(FeedbackModule module,
      Provider<FeedbackModel> modelProvider) {
    return new FeedbackPresenterFactory(module, modelProvider);
  }
}
