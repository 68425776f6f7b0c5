/*
 * Supplies the RegisterContract.Model. get() obtains a RegisterPerfectInfoModel from the provider,
 * then RegisterPerfectInfoModule.provideModel returns that instance under the contract interface.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.RegisterPerfectInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterPerfectInfoModule_ModelFactory implements Factory<RegisterContract.Model> {
  private final RegisterPerfectInfoModule module;

  /**
   * Source of the concrete model. Its scoping, not this factory, decides whether instances are
   * shared between calls.
   */
  private final Provider<RegisterPerfectInfoModel> modelProvider;

  public RegisterPerfectInfoModule_ModelFactory(
      RegisterPerfectInfoModule module, Provider<RegisterPerfectInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterContract.Model get() {
    // Evaluation runs provider, then module. A null from either path ends in NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.Model> create(
      RegisterPerfectInfoModule module, Provider<RegisterPerfectInfoModel> modelProvider) {
    return new RegisterPerfectInfoModule_ModelFactory(module, modelProvider);
  }
}
