/*
 * Supplies the UserListPageContract.View2 stored in a SearchModule. Each get() returns the view
 * passed to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserListPageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ViewFactory implements Factory<UserListPageContract.View2> {
  private final SearchModule module;

  public SearchModule_ViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public UserListPageContract.View2 get() {
    // A null stored view causes NullPointerException here.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserListPageContract.View2> create(SearchModule module) {
    return new SearchModule_ViewFactory(module);
  }
}
