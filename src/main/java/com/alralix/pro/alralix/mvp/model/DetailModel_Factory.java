/*
 * Builds DetailModel objects for dagger.internal.Factory, passing each one the IRepositoryManager
 * taken from the held Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class DetailModel_Factory implements dagger.internal.Factory<DetailModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public DetailModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public DetailModel get() {
        // Each call asks the Provider again and returns a new DetailModel, so only the Provider
        // decides whether the manager is shared.
        return new DetailModel(this.provider.get());
    }

    public static dagger.internal.Factory<DetailModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new DetailModel_Factory(provider);
    }
}
