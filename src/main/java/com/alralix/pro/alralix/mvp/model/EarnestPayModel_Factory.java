/*
 * Supplies EarnestPayModel objects to dagger.internal.Factory users, each built with the
 * IRepositoryManager the held Provider returns.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EarnestPayModel_Factory implements dagger.internal.Factory<EarnestPayModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EarnestPayModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public EarnestPayModel get() {
        // A new EarnestPayModel is made per call, and only the Provider decides whether the
        // manager is shared.
        return new EarnestPayModel(this.provider.get());
    }

    public static dagger.internal.Factory<EarnestPayModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new EarnestPayModel_Factory(provider);
    }
}
