/*
 * Provides the List of UserListResponse.UserListInfo from HotUsersModule, which returns a new
 * empty ArrayList each time.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HotUsersListFactory implements Factory<List<UserListResponse.UserListInfo>> {
  private final HotUsersModule module;

  public HotUsersListFactory(HotUsersModule module) {
    this.module = module;
  }

  @Override
  public List<UserListResponse.UserListInfo> get() {
    return provideUserList();
  }

  /**
   * Neither this factory nor the module keeps the list, so two injection points receive two
   * different lists, and items added to one are not seen in the other.
   */
  public List<UserListResponse.UserListInfo> provideUserList() {
    return Preconditions.checkNotNull(
            module.provideUserList(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<UserListResponse.UserListInfo>> create(HotUsersModule module) {
    return new HotUsersListFactory(module);
  }
}
