/*
 * Supplies PersonalModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalModelFactory implements Factory<PersonalModel> {
  private final Provider<IRepositoryManager> provider;

  public PersonalModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public PersonalModel get() {
    // Every call asks the provider anew, so each returns a separate PersonalModel.
    return new PersonalModel(provider.get());
  }

  public static Factory<PersonalModel> create(Provider<IRepositoryManager> provider) {
    return new PersonalModelFactory(provider);
  }
}
