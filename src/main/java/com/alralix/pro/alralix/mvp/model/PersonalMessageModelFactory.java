/*
 * Supplies PersonalMessageModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalMessageModelFactory implements Factory<PersonalMessageModel> {
  private final Provider<IRepositoryManager> provider;

  public PersonalMessageModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PersonalMessageModel get() {
    // Nothing is cached: each call reads the provider again and returns a new PersonalMessageModel
    // built with that manager.
    return new PersonalMessageModel(provider.get());
  }

  public static Factory<PersonalMessageModel> create(Provider<IRepositoryManager> provider) {
    return new PersonalMessageModelFactory(provider);
  }
}
