/*
 * Factory that asks a CheckEnrollModule for a RecyclerView layout manager on every get(), with no
 * caching of its own, and throws NullPointerException if the module returns null.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckEnrollLayoutManagerFactory
    implements Factory<RecyclerView.LayoutManager> {
  private final CheckEnrollModule module;

  public CheckEnrollLayoutManagerFactory(CheckEnrollModule module) {
    this.module = module;
  }

  /**
   * Because the module builds a new LinearLayoutManager per call, each get() here returns a
   * different instance unless a caching wrapper is used.
   */
  @Override
  public RecyclerView.LayoutManager get() {
    return Preconditions.checkNotNull(
        module.provideLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(CheckEnrollModule module) {
    return new CheckEnrollLayoutManagerFactory(module);
  }
}
