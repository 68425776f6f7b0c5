/*
 * Supplies InvitationCodeModel instances through dagger.internal.Factory, giving each the
 * IRepositoryManager returned by the stored Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class InvitationCodeModel_Factory implements dagger.internal.Factory<InvitationCodeModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public InvitationCodeModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public InvitationCodeModel get() {
        // No instance is cached, so every get() returns a separate InvitationCodeModel.
        return new InvitationCodeModel(this.provider.get());
    }

    public static dagger.internal.Factory<InvitationCodeModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new InvitationCodeModel_Factory(provider);
    }
}
