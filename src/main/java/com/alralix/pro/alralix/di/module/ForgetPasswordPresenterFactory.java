/*
 * Provides ForgetPassword.Model. Each get() resolves a ForgetPasswordModel through modelProvider,
 * passes it to ForgetPasswordModule.bindPresenter, and returns the same object unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.model.ForgetPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetPasswordPresenterFactory implements Factory<ForgetPassword.Model> {
  private final ForgetPasswordModule module;

  private final Provider<ForgetPasswordModel> modelProvider;

  public ForgetPasswordPresenterFactory(ForgetPasswordModule module,
      Provider<ForgetPasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ForgetPassword.Model get() {
    return providePresenter();
  }

  /**
   * modelProvider.get() runs first, so whether callers share one model depends on that provider,
   * not on this factory. A null result makes checkNotNull throw a NullPointerException.
   */
  public ForgetPassword.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgetPassword.Model> create(ForgetPasswordModule module,
      Provider<ForgetPasswordModel> modelProvider) {
    return new ForgetPasswordPresenterFactory(module, modelProvider);
  }
}
