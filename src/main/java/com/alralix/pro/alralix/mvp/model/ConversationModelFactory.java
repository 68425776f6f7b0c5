/*
 * Supplies ConversationModel objects through a Dagger Factory, building each one around the
 * IRepositoryManager taken from the stored provider.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationModelFactory implements Factory<ConversationModel> {
  private final Provider<IRepositoryManager> provider;

  public ConversationModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public ConversationModel get() {
    // Nothing is cached, so every call asks the provider again and hands back a new
    // ConversationModel.
    return new ConversationModel(provider.get());
  }

  public static Factory<ConversationModel> create(Provider<IRepositoryManager> provider) {
    return new ConversationModelFactory(provider);
  }
}
