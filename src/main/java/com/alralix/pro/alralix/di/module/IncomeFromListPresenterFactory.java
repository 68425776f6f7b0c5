/*
 * Provides IncomeList.Model by taking an IncomeFromListModel from modelProvider and passing it to
 * IncomeFromListModule.bindPresenter, which returns the same instance.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.IncomeFromListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomeFromListPresenterFactory implements Factory<IncomeList.Model> {
  private final IncomeFromListModule module;

  private final Provider<IncomeFromListModel> modelProvider;

  public IncomeFromListPresenterFactory(IncomeFromListModule module,
      Provider<IncomeFromListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IncomeList.Model get() {
    return providePresenter();
  }

  /**
   * Both steps run on every get() because this factory stores nothing, so instance sharing is
   * decided by modelProvider. A null result makes checkNotNull throw a NullPointerException with
   * the message below.
   */
  public IncomeList.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomeList.Model> create(IncomeFromListModule module,
      Provider<IncomeFromListModel> modelProvider) {
    return new IncomeFromListPresenterFactory(module, modelProvider);
  }
}
