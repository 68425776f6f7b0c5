/*
 * Factory that asks a CollectionModule for a new RxPermissions object on each get(), and throws
 * NullPointerException if the module returns null.
 */
package com.alralix.pro.alralix.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionRxPermissionsFactory implements Factory<RxPermissions> {
  private final CollectionModule module;

  public CollectionRxPermissionsFactory(CollectionModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module and builds a new object; the collection component caches the
   * result with DoubleCheck.
   */
  @Override
  public RxPermissions get() {
    return Preconditions.checkNotNull(
        module.provideRxPermissions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(CollectionModule module) {
    return new CollectionRxPermissionsFactory(module);
  }
}
