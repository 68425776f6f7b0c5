/*
 * Factory that asks a CircleModule for a new CircleAdapter on each get(), and throws
 * NullPointerException if the module returns null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleAdapterFactory implements Factory<CircleAdapter> {
  private final CircleModule module;

  public CircleAdapterFactory(CircleModule module) {
    this.module = module;
  }

  /**
   * The module casts its view to CircleFragment, so this throws ClassCastException when the view
   * is of any other type.
   */
  @Override
  public CircleAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CircleAdapter> create(CircleModule module) {
    return new CircleAdapterFactory(module);
  }
}
