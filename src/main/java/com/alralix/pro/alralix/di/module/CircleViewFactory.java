/*
 * Factory that returns the CircleModule's view on each get(), and throws NullPointerException when
 * that view is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleViewFactory implements Factory<CircleDetail.View2> {
  private final CircleModule module;

  public CircleViewFactory(CircleModule module) {
    this.module = module;
  }

  @Override
  public CircleDetail.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<CircleDetail.View2> create(CircleModule module) {
    return new CircleViewFactory(module);
  }
}
