/*
 * Factory that hands back the CircleListModule's view on every get(), and throws
 * NullPointerException if that view is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleListViewFactory implements Factory<CircleList.View2> {
  private final CircleListModule module;

  public CircleListViewFactory(CircleListModule module) {
    this.module = module;
  }

  @Override
  public CircleList.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<CircleList.View2> create(CircleListModule module) {
    return new CircleListViewFactory(module);
  }
}
