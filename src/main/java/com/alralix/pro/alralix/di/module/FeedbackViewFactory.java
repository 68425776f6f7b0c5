/*
 * Provides the FormSubmit.View2 held by FeedbackModule, read anew on each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.FormSubmit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackViewFactory implements Factory<FormSubmit.View2> {
  private final FeedbackModule module;

  public FeedbackViewFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FormSubmit.View2 get() {
    return provideView();
  }

  /**
   * FeedbackModule returns its constructor argument, so constructing it with null makes this throw
   * a NullPointerException at injection time.
   */
  public FormSubmit.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormSubmit.View2> create(FeedbackModule module) {
    return new FeedbackViewFactory(module);
  }
}
