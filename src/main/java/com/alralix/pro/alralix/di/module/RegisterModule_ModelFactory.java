/*
 * Supplies the ThirdPartyLoginContract.Model. Each get() pulls a RegisterModel from the provider
 * and passes it through RegisterModule.provideModel, which returns the same object.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.model.RegisterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterModule_ModelFactory implements Factory<ThirdPartyLoginContract.Model> {
  private final RegisterModule module;

  /**
   * Governs how many RegisterModel instances are created; the factory holds none itself.
   */
  private final Provider<RegisterModel> modelProvider;

  public RegisterModule_ModelFactory(RegisterModule module, Provider<RegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThirdPartyLoginContract.Model get() {
    // Any null, from the provider or from the module, surfaces as NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyLoginContract.Model> create(
      RegisterModule module, Provider<RegisterModel> modelProvider) {
    return new RegisterModule_ModelFactory(module, modelProvider);
  }
}
