/*
 * Provides the RecyclerView.LayoutManager from HotUsersModule, which creates a new
 * LinearLayoutManager on the view's host activity at every call.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotUsersLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final HotUsersModule module;

  public HotUsersLayoutManagerFactory(HotUsersModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager();
  }

  /**
   * Nothing is cached, so two injection sites get two separate layout managers. A null throws a
   * NullPointerException.
   */
  public RecyclerView.LayoutManager provideLayoutManager() {
    return Preconditions.checkNotNull(
            module.provideLayoutManager(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(HotUsersModule module) {
    return new HotUsersLayoutManagerFactory(module);
  }
}
