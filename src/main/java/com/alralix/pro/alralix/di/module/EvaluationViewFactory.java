/*
 * Provides the EvaluationDetail.View2 stored in EvaluationModule, reading it on each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationViewFactory implements Factory<EvaluationDetail.View2> {
  private final EvaluationModule module;

  public EvaluationViewFactory(EvaluationModule module) {
    this.module = module;
  }

  @Override
  public EvaluationDetail.View2 get() {
    return provideView();
  }

  /**
   * The module returns its constructor argument as is, so a null view throws a
   * NullPointerException here rather than being injected.
   */
  public EvaluationDetail.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationDetail.View2> create(EvaluationModule module) {
    return new EvaluationViewFactory(module);
  }
}
