/*
 * Hands out the DataContract.View2 held by an AccusationModule, reading it through getView() on
 * every get() with no caching in this factory.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.DataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccusationViewFactory implements Factory<DataContract.View2> {
  private final AccusationModule module;

  public AccusationViewFactory(AccusationModule module) {
    this.module = module;
  }

  @Override
  public DataContract.View2 get() {
    return provideView();
  }

  /**
   * If getView() returns null, checkNotNull throws a NullPointerException carrying the message
   * below, so injection fails here rather than later.
   */
  public DataContract.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataContract.View2> create(AccusationModule module) {
    return new AccusationViewFactory(module);
  }
}
