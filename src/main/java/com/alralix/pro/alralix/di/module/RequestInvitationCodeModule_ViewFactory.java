/*
 * Supplies the SubmitInfoContract.View2 kept in a RequestInvitationCodeModule. Every get() returns
 * the single view given to that module's constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestInvitationCodeModule_ViewFactory implements Factory<SubmitInfoContract.View2> {
  private final RequestInvitationCodeModule module;

  public RequestInvitationCodeModule_ViewFactory(RequestInvitationCodeModule module) {
    this.module = module;
  }

  @Override
  public SubmitInfoContract.View2 get() {
    // When the module was built with a null view, this call throws NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitInfoContract.View2> create(RequestInvitationCodeModule module) {
    return new RequestInvitationCodeModule_ViewFactory(module);
  }
}
