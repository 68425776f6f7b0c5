/*
 * Supplies RequestInvitationCodeModel objects through a Dagger Factory, building each one around
 * the IRepositoryManager taken from the stored provider at call time.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestInvitationCodeModelFactory implements Factory<RequestInvitationCodeModel> {
  private final Provider<IRepositoryManager> provider;

  public RequestInvitationCodeModelFactory(Provider<IRepositoryManager> provider) {
    this.provider = provider;
  }

  @Override
  public RequestInvitationCodeModel get() {
    // Nothing is cached: every get call reads the provider again and returns a new
    // RequestInvitationCodeModel built with that manager.
    return new RequestInvitationCodeModel(provider.get());
  }

  public static Factory<RequestInvitationCodeModel> create(Provider<IRepositoryManager> provider) {
    return new RequestInvitationCodeModelFactory(provider);
  }
}
