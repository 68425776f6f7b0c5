/*
 * Supplies a RecyclerView.LayoutManager by delegating each get() to
 * SeeRequestModule.provideLayoutManager, which builds a new LinearLayoutManager every time.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeeRequestModule_LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final SeeRequestModule module;

  public SeeRequestModule_LayoutManagerFactory(SeeRequestModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // If the module returned null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(SeeRequestModule module) {
    return new SeeRequestModule_LayoutManagerFactory(module);
  }
}
