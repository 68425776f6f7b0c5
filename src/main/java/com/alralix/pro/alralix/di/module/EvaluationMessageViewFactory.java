/*
 * Provides the EvaluationMessage.View2 that EvaluationMessageModule holds; the same view also
 * supplies the host activity for that module's layout manager.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationMessageViewFactory implements Factory<EvaluationMessage.View2> {
  private final EvaluationMessageModule module;

  public EvaluationMessageViewFactory(EvaluationMessageModule module) {
    this.module = module;
  }

  @Override
  public EvaluationMessage.View2 get() {
    return provideView();
  }

  /**
   * getView() returns the constructor argument, so a module built with null fails here on first
   * injection with a NullPointerException.
   */
  public EvaluationMessage.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationMessage.View2> create(EvaluationMessageModule module) {
    return new EvaluationMessageViewFactory(module);
  }
}
