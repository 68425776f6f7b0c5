/*
 * Supplies a list of UserListResponse.UserListInfo by calling SearchModule.provideUserList on
 * every get(). Each result is therefore a new empty ArrayList.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_UserListFactory implements Factory<List<UserListResponse.UserListInfo>> {
  private final SearchModule module;

  public SearchModule_UserListFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public List<UserListResponse.UserListInfo> get() {
    // The module never returns null here, so this check always passes through the new list.
    return Preconditions.checkNotNull(module.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<UserListResponse.UserListInfo>> create(SearchModule module) {
    return new SearchModule_UserListFactory(module);
  }
}
