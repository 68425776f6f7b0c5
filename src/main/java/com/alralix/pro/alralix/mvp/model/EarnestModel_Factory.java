/*
 * Produces EarnestModel objects via dagger.internal.Factory from a Provider of IRepositoryManager.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EarnestModel_Factory implements dagger.internal.Factory<EarnestModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EarnestModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        // Storing the Provider puts off its get() until an EarnestModel is requested.
        this.provider = provider;
    }

    @Override
    public EarnestModel get() {
        // Every call builds a separate EarnestModel with whatever manager the Provider returns
        // then.
        return new EarnestModel(this.provider.get());
    }

    public static dagger.internal.Factory<EarnestModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new EarnestModel_Factory(provider);
    }
}
