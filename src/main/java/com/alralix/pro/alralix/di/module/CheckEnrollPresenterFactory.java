/*
 * Factory for UserProfile.Model: each get() pulls a CheckEnrollModel from the given provider,
 * passes it through the module's providePresenter, and throws NullPointerException on a null
 * result.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.CheckEnrollModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckEnrollPresenterFactory implements Factory<UserProfile.Model> {
  private final CheckEnrollModule module;

  private final Provider<CheckEnrollModel> modelProvider;

  public CheckEnrollPresenterFactory(
      CheckEnrollModule module, Provider<CheckEnrollModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * This class does not cache anything; whether repeated get() calls share one model depends on
   * modelProvider and on any wrapper, such as DoubleCheck, placed around this factory.
   */
  @Override
  public UserProfile.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfile.Model> create(
      CheckEnrollModule module, Provider<CheckEnrollModel> modelProvider) {
    return new CheckEnrollPresenterFactory(module, modelProvider);
  }
}
