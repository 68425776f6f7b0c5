/*
 * Supplies the CircleContract.Model. get() asks the PersonalPublishModel provider for an instance,
 * then passes it through PersonalPublishModule.provideModel, which returns it unchanged as the
 * contract type.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonalPublishModule_ModelFactory implements Factory<CircleContract.Model> {
  private final PersonalPublishModule module;

  /**
   * Source of the concrete model. Whether each call gets a new instance depends on whoever
   * supplies this provider.
   */
  private final Provider<PersonalPublishModel> modelProvider;

  public PersonalPublishModule_ModelFactory(
      PersonalPublishModule module, Provider<PersonalPublishModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CircleContract.Model get() {
    // A null from the provider passes straight through provideModel and is caught here as a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CircleContract.Model> create(
      PersonalPublishModule module, Provider<PersonalPublishModel> modelProvider) {
    return new PersonalPublishModule_ModelFactory(module, modelProvider);
  }
}
