/*
 * Provides the EarnestEvaluate.View2 that EarnestModule received in its constructor, read anew on
 * each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarnestViewFactory implements Factory<EarnestEvaluate.View2> {
  private final EarnestModule module;

  public EarnestViewFactory(EarnestModule module) {
    this.module = module;
  }

  @Override
  public EarnestEvaluate.View2 get() {
    return provideView();
  }

  /**
   * If EarnestModule was constructed with null, checkNotNull throws a NullPointerException here
   * instead of injecting null.
   */
  public EarnestEvaluate.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarnestEvaluate.View2> create(EarnestModule module) {
    return new EarnestViewFactory(module);
  }
}
