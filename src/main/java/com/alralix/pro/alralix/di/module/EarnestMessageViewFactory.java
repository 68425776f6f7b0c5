/*
 * Exposes the EarnestMessage2.View2 stored in an EarnestMessageModule as an injectable binding,
 * forwarding each get() to provideView().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarnestMessageViewFactory implements Factory<EarnestMessage2.View2> {
  private final EarnestMessageModule module;

  public EarnestMessageViewFactory(EarnestMessageModule module) {
    this.module = module;
  }

  @Override
  public EarnestMessage2.View2 get() {
    return provideView();
  }

  /**
   * Calls the module's getView() every time and rejects a null result with a NullPointerException,
   * so the module must return a view before injection runs.
   */
  public EarnestMessage2.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarnestMessage2.View2> create(EarnestMessageModule module) {
    return new EarnestMessageViewFactory(module);
  }
}
