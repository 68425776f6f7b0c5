/*
 * Supplies the SubmitInfoContract.Model. Each get() asks the provider for a
 * RequestInvitationCodeModel and routes it through RequestInvitationCodeModule.provideModel, which
 * returns the same object under the contract type.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.RequestInvitationCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestInvitationCodeModule_ModelFactory implements Factory<SubmitInfoContract.Model> {
  private final RequestInvitationCodeModule module;

  /**
   * Supplies the concrete model. Instance sharing across calls is set by this provider, since the
   * factory stores no result.
   */
  private final Provider<RequestInvitationCodeModel> modelProvider;

  public RequestInvitationCodeModule_ModelFactory(
      RequestInvitationCodeModule module, Provider<RequestInvitationCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SubmitInfoContract.Model get() {
    // The provider runs before the module. A null from either leads to NullPointerException with
    // this message rather than a null model.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitInfoContract.Model> create(
      RequestInvitationCodeModule module, Provider<RequestInvitationCodeModel> modelProvider) {
    return new RequestInvitationCodeModule_ModelFactory(module, modelProvider);
  }
}
