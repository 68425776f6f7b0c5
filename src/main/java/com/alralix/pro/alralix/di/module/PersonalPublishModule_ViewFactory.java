/*
 * Supplies the CircleContract.View2 stored in a PersonalPublishModule. Every get() returns that
 * same instance, read through getView().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalPublishModule_ViewFactory implements Factory<CircleContract.View2> {
  private final PersonalPublishModule module;

  public PersonalPublishModule_ViewFactory(PersonalPublishModule module) {
    this.module = module;
  }

  @Override
  public CircleContract.View2 get() {
    // If the module was built with a null view, this throws NullPointerException instead of
    // handing null on.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CircleContract.View2> create(PersonalPublishModule module) {
    return new PersonalPublishModule_ViewFactory(module);
  }
}
