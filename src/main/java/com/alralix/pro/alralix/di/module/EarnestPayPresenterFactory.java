/*
 * Provides OrderPay.Model by taking an EarnestPayModel from modelProvider and passing it through
 * EarnestPayModule.bindPresenter, which returns that same object. No result is cached here, so
 * each get() repeats both steps.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.EarnestPayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarnestPayPresenterFactory implements Factory<OrderPay.Model> {
  private final EarnestPayModule module;

  private final Provider<EarnestPayModel> modelProvider;

  public EarnestPayPresenterFactory(EarnestPayModule module,
      Provider<EarnestPayModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderPay.Model get() {
    return providePresenter();
  }

  /**
   * checkNotNull throws a NullPointerException with the message if bindPresenter returns null,
   * which happens only when modelProvider yields null.
   */
  public OrderPay.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderPay.Model> create(EarnestPayModule module,
      Provider<EarnestPayModel> modelProvider) {
    return new EarnestPayPresenterFactory(module, modelProvider);
  }
}
