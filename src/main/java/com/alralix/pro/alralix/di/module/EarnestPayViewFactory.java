/*
 * Provides the OrderPay.View2 stored in an EarnestPayModule, which is the object passed to that
 * module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OrderPay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarnestPayViewFactory implements Factory<OrderPay.View2> {
  private final EarnestPayModule module;

  public EarnestPayViewFactory(EarnestPayModule module) {
    this.module = module;
  }

  @Override
  public OrderPay.View2 get() {
    return provideView();
  }

  /**
   * A module built with a null view makes this throw a NullPointerException on the first
   * injection.
   */
  public OrderPay.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderPay.View2> create(EarnestPayModule module) {
    return new EarnestPayViewFactory(module);
  }
}
