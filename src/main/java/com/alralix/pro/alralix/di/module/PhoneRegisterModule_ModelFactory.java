/*
 * Supplies the SmsContract.Model. get() obtains a PhoneRegisterModel from the provider, then lets
 * PhoneRegisterModule.provideModel return it under the contract type.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.model.PhoneRegisterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneRegisterModule_ModelFactory implements Factory<SmsContract.Model> {
  private final PhoneRegisterModule module;

  /**
   * Supplies the concrete model. Instance reuse is governed by this provider, not by the factory.
   */
  private final Provider<PhoneRegisterModel> modelProvider;

  public PhoneRegisterModule_ModelFactory(
      PhoneRegisterModule module, Provider<PhoneRegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SmsContract.Model get() {
    // Order is provider, then module. If either yields null, NullPointerException with this
    // message is thrown.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmsContract.Model> create(
      PhoneRegisterModule module, Provider<PhoneRegisterModel> modelProvider) {
    return new PhoneRegisterModule_ModelFactory(module, modelProvider);
  }
}
