/*
 * Supplies the SubmitContract.Model. get() takes a RefundModel from the provider and returns it
 * through RefundModule.provideModel unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.model.RefundModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefundModule_ModelFactory implements Factory<SubmitContract.Model> {
  private final RefundModule module;

  /**
   * The provider alone decides model instance reuse; nothing is cached here.
   */
  private final Provider<RefundModel> modelProvider;

  public RefundModule_ModelFactory(RefundModule module, Provider<RefundModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SubmitContract.Model get() {
    // Provider first, module second. A null outcome throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitContract.Model> create(
      RefundModule module, Provider<RefundModel> modelProvider) {
    return new RefundModule_ModelFactory(module, modelProvider);
  }
}
