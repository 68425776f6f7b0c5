/*
 * Provides the RecyclerView.LayoutManager from IncomeFromListModule, which builds a new
 * LinearLayoutManager on the view's host activity per call.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeFromListLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final IncomeFromListModule module;

  public IncomeFromListLayoutManagerFactory(IncomeFromListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager();
  }

  /**
   * Nothing is cached, so each injection point gets its own layout manager. A null result throws a
   * NullPointerException with the message below.
   */
  public RecyclerView.LayoutManager provideLayoutManager() {
    return Preconditions.checkNotNull(
            module.provideLayoutManager(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(IncomeFromListModule module) {
    return new IncomeFromListLayoutManagerFactory(module);
  }
}
