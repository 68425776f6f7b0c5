/*
 * Supplies the SubmitContract.View2 kept in a RefundModule. Each get() returns that module's
 * constructor argument.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundModule_ViewFactory implements Factory<SubmitContract.View2> {
  private final RefundModule module;

  public RefundModule_ViewFactory(RefundModule module) {
    this.module = module;
  }

  @Override
  public SubmitContract.View2 get() {
    // A null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitContract.View2> create(RefundModule module) {
    return new RefundModule_ViewFactory(module);
  }
}
