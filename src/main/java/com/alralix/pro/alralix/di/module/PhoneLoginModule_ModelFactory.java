/*
 * Supplies the LoginContract.Model. Each get() fetches a PhoneLoginModel from the provider and
 * routes it through PhoneLoginModule.provideModel, which returns the same object under the
 * contract type.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.PhoneLoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneLoginModule_ModelFactory implements Factory<LoginContract.Model> {
  private final PhoneLoginModule module;

  /**
   * Decides how many PhoneLoginModel instances exist. This factory itself caches nothing.
   */
  private final Provider<PhoneLoginModel> modelProvider;

  public PhoneLoginModule_ModelFactory(
      PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // A null model, whether from the provider or the module, raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(
      PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
    return new PhoneLoginModule_ModelFactory(module, modelProvider);
  }
}
