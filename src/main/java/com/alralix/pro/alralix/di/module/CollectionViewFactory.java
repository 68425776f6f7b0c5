/*
 * Factory that returns the CollectionModule's view on every get(), and throws NullPointerException
 * when that view is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserFollow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionViewFactory implements Factory<UserFollow.View2> {
  private final CollectionModule module;

  public CollectionViewFactory(CollectionModule module) {
    this.module = module;
  }

  @Override
  public UserFollow.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<UserFollow.View2> create(CollectionModule module) {
    return new CollectionViewFactory(module);
  }
}
