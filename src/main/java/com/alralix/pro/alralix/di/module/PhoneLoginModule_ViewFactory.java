/*
 * Supplies the LoginContract.View2 held by a PhoneLoginModule. Each get() returns the one view
 * passed to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneLoginModule_ViewFactory implements Factory<LoginContract.View2> {
  private final PhoneLoginModule module;

  public PhoneLoginModule_ViewFactory(PhoneLoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View2 get() {
    // A module built with a null view fails here with NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View2> create(PhoneLoginModule module) {
    return new PhoneLoginModule_ViewFactory(module);
  }
}
