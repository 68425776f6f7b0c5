/*
 * Supplies the EarnestMessage2.Model binding by first resolving an EarnestMessageModel from
 * modelProvider and then passing it to the module's providePresenter. The factory keeps no
 * instance, so whether get() yields a shared or a fresh object depends only on the provider and
 * the module.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.model.EarnestMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarnestMessagePresenterFactory implements Factory<EarnestMessage2.Model> {
  private final EarnestMessageModule module;

  private final Provider<EarnestMessageModel> modelProvider;

  public EarnestMessagePresenterFactory(EarnestMessageModule module,
      Provider<EarnestMessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EarnestMessage2.Model get() {
    return providePresenter();
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message below.
   */
  public EarnestMessage2.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.providePresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarnestMessage2.Model> create(EarnestMessageModule module,
      Provider<EarnestMessageModel> modelProvider) {
    return new EarnestMessagePresenterFactory(module, modelProvider);
  }
}
