/*
 * Factory for UserInfo2.Model: each get() takes a ConversationModel from the provider, passes it
 * through the module's providePresenter, and throws NullPointerException on a null result.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.ConversationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConversationPresenterFactory implements Factory<UserInfo2.Model> {
  private final ConversationModule module;

  private final Provider<ConversationModel> modelProvider;

  public ConversationPresenterFactory(
      ConversationModule module, Provider<ConversationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Nothing is cached here; the conversation component wraps this factory in DoubleCheck, so the
   * model is made once per component.
   */
  @Override
  public UserInfo2.Model get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfo2.Model> create(
      ConversationModule module, Provider<ConversationModel> modelProvider) {
    return new ConversationPresenterFactory(module, modelProvider);
  }
}
