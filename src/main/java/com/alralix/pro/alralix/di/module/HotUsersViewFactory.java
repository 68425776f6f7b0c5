/*
 * Provides the UserRelation.View2 held by HotUsersModule, read on each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserRelation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotUsersViewFactory implements Factory<UserRelation.View2> {
  private final HotUsersModule module;

  public HotUsersViewFactory(HotUsersModule module) {
    this.module = module;
  }

  @Override
  public UserRelation.View2 get() {
    return provideView();
  }

  /**
   * HotUsersModule returns its constructor argument as is, so a module built with null throws a
   * NullPointerException here at first injection.
   */
  public UserRelation.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRelation.View2> create(HotUsersModule module) {
    return new HotUsersViewFactory(module);
  }
}
