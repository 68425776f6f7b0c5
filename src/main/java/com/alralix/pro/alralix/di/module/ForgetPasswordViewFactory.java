/*
 * Provides the ForgetPassword.View2 stored in ForgetPasswordModule, reading it on each get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ForgetPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordViewFactory implements Factory<ForgetPassword.View2> {
  private final ForgetPasswordModule module;

  public ForgetPasswordViewFactory(ForgetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ForgetPassword.View2 get() {
    return provideView();
  }

  /**
   * The module returns exactly its constructor argument, so a null view surfaces here as a
   * NullPointerException carrying the message below.
   */
  public ForgetPassword.View2 provideView() {
    return Preconditions.checkNotNull(
            module.getView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgetPassword.View2> create(ForgetPasswordModule module) {
    return new ForgetPasswordViewFactory(module);
  }
}
