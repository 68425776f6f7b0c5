/*
 * Factory that returns the view held by a CheckEnrollModule on each get(), and throws
 * NullPointerException when the module was built with a null view.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckEnrollViewFactory implements Factory<UserProfile.View2> {
  private final CheckEnrollModule module;

  public CheckEnrollViewFactory(CheckEnrollModule module) {
    this.module = module;
  }

  @Override
  public UserProfile.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<UserProfile.View2> create(CheckEnrollModule module) {
    return new CheckEnrollViewFactory(module);
  }
}
