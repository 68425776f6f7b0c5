/*
 * Creates HotUsersModel instances for dagger.internal.Factory callers from a Provider of
 * IRepositoryManager.
 */
package com.alralix.pro.alralix.mvp.model;

public final class HotUsersModel_Factory implements dagger.internal.Factory<HotUsersModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public HotUsersModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public HotUsersModel get() {
        // Provider.get() runs on every call, so each HotUsersModel is new while the manager may or
        // may not be shared.
        return new HotUsersModel(this.provider.get());
    }

    public static dagger.internal.Factory<HotUsersModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new HotUsersModel_Factory(provider);
    }
}
