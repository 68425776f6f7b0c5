/*
 * Factory that returns the EarnestDetailModule's view on every get(), and throws
 * NullPointerException when the module holds a null view.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarnestDetailViewFactory implements Factory<EarnestDetail.View2> {
  private final EarnestDetailModule module;

  public EarnestDetailViewFactory(EarnestDetailModule module) {
    this.module = module;
  }

  @Override
  public EarnestDetail.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<EarnestDetail.View2> create(EarnestDetailModule module) {
    return new EarnestDetailViewFactory(module);
  }
}
