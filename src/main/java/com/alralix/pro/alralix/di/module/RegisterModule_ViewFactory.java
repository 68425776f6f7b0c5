/*
 * Supplies the ThirdPartyLoginContract.View2 held by a RegisterModule. Every get() returns the
 * view given to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ViewFactory implements Factory<ThirdPartyLoginContract.View2> {
  private final RegisterModule module;

  public RegisterModule_ViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public ThirdPartyLoginContract.View2 get() {
    // A module constructed with a null view fails here with NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyLoginContract.View2> create(RegisterModule module) {
    return new RegisterModule_ViewFactory(module);
  }
}
