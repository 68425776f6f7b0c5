/*
 * Supplies the SmsContract.View2 stored in a PhoneRegisterModule. get() always returns the view
 * given to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SmsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneRegisterModule_ViewFactory implements Factory<SmsContract.View2> {
  private final PhoneRegisterModule module;

  public PhoneRegisterModule_ViewFactory(PhoneRegisterModule module) {
    this.module = module;
  }

  @Override
  public SmsContract.View2 get() {
    // Rejects a null view with NullPointerException rather than returning it.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmsContract.View2> create(PhoneRegisterModule module) {
    return new PhoneRegisterModule_ViewFactory(module);
  }
}
