/*
 * Builds InfoEditModel objects via dagger.internal.Factory using a held Provider of
 * IRepositoryManager.
 */
package com.alralix.pro.alralix.mvp.model;

public final class InfoEditModel_Factory implements dagger.internal.Factory<InfoEditModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public InfoEditModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public InfoEditModel get() {
        // Each call creates a fresh InfoEditModel and asks the Provider again for its manager.
        return new InfoEditModel(this.provider.get());
    }

    public static dagger.internal.Factory<InfoEditModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new InfoEditModel_Factory(provider);
    }
}
