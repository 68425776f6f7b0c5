/*
 * Provides RxPermissions from HotUsersModule, which builds a new instance around the view's host
 * activity on each call.
 */
package com.alralix.pro.alralix.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotUsersRxPermissionsFactory implements Factory<RxPermissions> {
  private final HotUsersModule module;

  public HotUsersRxPermissionsFactory(HotUsersModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions();
  }

  /**
   * A null from the module throws a NullPointerException with the message below instead of being
   * injected.
   */
  public RxPermissions provideRxPermissions() {
    return Preconditions.checkNotNull(
            module.provideRxPermissions(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(HotUsersModule module) {
    return new HotUsersRxPermissionsFactory(module);
  }
}
