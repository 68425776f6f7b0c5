/*
 * Factory that returns the ConversationModule's view on each get(), and throws
 * NullPointerException if that view is null.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfo2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationViewFactory implements Factory<UserInfo2.View2> {
  private final ConversationModule module;

  public ConversationViewFactory(ConversationModule module) {
    this.module = module;
  }

  @Override
  public UserInfo2.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory type.
   */
  public static Factory<UserInfo2.View2> create(ConversationModule module) {
    return new ConversationViewFactory(module);
  }
}
