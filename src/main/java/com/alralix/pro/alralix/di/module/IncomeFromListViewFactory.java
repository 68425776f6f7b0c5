/*
 * Provides the IncomeList.View2 stored in IncomeFromListModule, reading it on each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.IncomeList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeFromListViewFactory implements Factory<IncomeList.View2> {
  private final IncomeFromListModule module;

  public IncomeFromListViewFactory(IncomeFromListModule module) {
    this.module = module;
  }

  @Override
  public IncomeList.View2 get() {
    return provideView();
  }

  /**
   * The module returns its constructor argument, and the same view feeds its layout manager. A
   * null view throws a NullPointerException here.
   */
  public IncomeList.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomeList.View2> create(IncomeFromListModule module) {
    return new IncomeFromListViewFactory(module);
  }
}
