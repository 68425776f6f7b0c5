/*
 * Supplies PersonalPublishModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalPublishModelFactory implements Factory<PersonalPublishModel> {
  private final Provider<IRepositoryManager> provider;

  public PersonalPublishModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PersonalPublishModel get() {
    // Nothing is cached; each get call reads the provider again and returns a new
    // PersonalPublishModel built with that manager.
    return new PersonalPublishModel(provider.get());
  }

  public static Factory<PersonalPublishModel> create(Provider<IRepositoryManager> provider) {
    return new PersonalPublishModelFactory(provider);
  }
}
