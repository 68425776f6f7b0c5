/*
 * Supplies the AreaContract.View2 held by a PublishCircleModule. Each get() yields the instance
 * given to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AreaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishCircleModule_ViewFactory implements Factory<AreaContract.View2> {
  private final PublishCircleModule module;

  public PublishCircleModule_ViewFactory(PublishCircleModule module) {
    this.module = module;
  }

  @Override
  public AreaContract.View2 get() {
    // If the module holds a null view, this throws NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AreaContract.View2> create(PublishCircleModule module) {
    return new PublishCircleModule_ViewFactory(module);
  }
}
