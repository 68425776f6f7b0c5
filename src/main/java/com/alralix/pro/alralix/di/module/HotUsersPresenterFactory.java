/*
 * Provides UserRelation.Model by fetching a HotUsersModel from modelProvider and passing it to
 * HotUsersModule.bindPresenter, which returns that same object.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.HotUsersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotUsersPresenterFactory implements Factory<UserRelation.Model> {
  private final HotUsersModule module;

  private final Provider<HotUsersModel> modelProvider;

  public HotUsersPresenterFactory(HotUsersModule module, Provider<HotUsersModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserRelation.Model get() {
    return providePresenter();
  }

  /**
   * Both calls repeat on every get() with no caching here, so sharing is decided by modelProvider.
   * If the result is null, checkNotNull throws a NullPointerException with the message below.
   */
  public UserRelation.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.bindPresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRelation.Model> create(HotUsersModule module,
      Provider<HotUsersModel> modelProvider) {
    return new HotUsersPresenterFactory(module, modelProvider);
  }
}
