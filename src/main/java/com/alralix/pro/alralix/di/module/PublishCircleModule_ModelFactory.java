/*
 * Supplies the AreaContract.Model. Every get() reads a PublishCircleModel from the provider and
 * feeds it to PublishCircleModule.provideModel, which returns that same object.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.PublishCircleModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PublishCircleModule_ModelFactory implements Factory<AreaContract.Model> {
  private final PublishCircleModule module;

  /**
   * Whether each call gets a new model or a shared one is determined by this provider.
   */
  private final Provider<PublishCircleModel> modelProvider;

  public PublishCircleModule_ModelFactory(
      PublishCircleModule module, Provider<PublishCircleModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AreaContract.Model get() {
    // A null from the provider or the module is turned into NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AreaContract.Model> create(
      PublishCircleModule module, Provider<PublishCircleModel> modelProvider) {
    return new PublishCircleModule_ModelFactory(module, modelProvider);
  }
}
