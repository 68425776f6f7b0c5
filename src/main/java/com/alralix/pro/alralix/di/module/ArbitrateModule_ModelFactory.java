/*
 * Supplies an ImageUpload.Model on demand: each get() asks the ArbitrateModel provider for an
 * instance and passes it through ArbitrateModule.provideModel, whose result becomes the answer.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.ArbitrateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArbitrateModule_ModelFactory implements Factory<ImageUpload.Model> {
  private final ArbitrateModule module;

  private final Provider<ArbitrateModel> modelProvider;

  public ArbitrateModule_ModelFactory(
      ArbitrateModule module, Provider<ArbitrateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ImageUpload.Model get() {
    // The provider is read first, then the module. A null result is rejected with a
    // NullPointerException carrying this message, so callers never receive a null model.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUpload.Model> create(
      ArbitrateModule module, Provider<ArbitrateModel> modelProvider) {
    return new ArbitrateModule_ModelFactory(module, modelProvider);
  }
}
