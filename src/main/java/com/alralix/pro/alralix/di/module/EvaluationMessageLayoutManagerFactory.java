/*
 * Provides the RecyclerView.LayoutManager from EvaluationMessageModule. Because the module builds
 * a new LinearLayoutManager per call and nothing is cached here, each get() returns a separate
 * instance.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationMessageLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final EvaluationMessageModule module;

  public EvaluationMessageLayoutManagerFactory(EvaluationMessageModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager();
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException with the message below.
   */
  public RecyclerView.LayoutManager provideLayoutManager() {
    return Preconditions.checkNotNull(
            module.provideLayoutManager(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(EvaluationMessageModule module) {
    return new EvaluationMessageLayoutManagerFactory(module);
  }
}
