/*
 * Supplies a RecyclerView.LayoutManager by delegating each get() to
 * PersonalPublishModule.provideLayoutManager. Every call therefore yields a fresh
 * LinearLayoutManager tied to the module's view.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalPublishModule_LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final PersonalPublishModule module;

  public PersonalPublishModule_LayoutManagerFactory(PersonalPublishModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // A null from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(PersonalPublishModule module) {
    return new PersonalPublishModule_LayoutManagerFactory(module);
  }
}
