/*
 * Supplies the RegisterContract.View2 stored in a RegisterPerfectInfoModule. Each get() returns
 * the view passed when that module was built.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterPerfectInfoModule_ViewFactory implements Factory<RegisterContract.View2> {
  private final RegisterPerfectInfoModule module;

  public RegisterPerfectInfoModule_ViewFactory(RegisterPerfectInfoModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View2 get() {
    // If that stored view is null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.View2> create(RegisterPerfectInfoModule module) {
    return new RegisterPerfectInfoModule_ViewFactory(module);
  }
}
