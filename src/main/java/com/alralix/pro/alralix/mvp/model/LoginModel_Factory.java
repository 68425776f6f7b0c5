/*
 * Creates LoginModel objects for dagger.internal.Factory from a Provider of IRepositoryManager.
 */
package com.alralix.pro.alralix.mvp.model;

public final class LoginModel_Factory implements dagger.internal.Factory<LoginModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public LoginModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public LoginModel get() {
        // The Provider is asked on each call, so each LoginModel is new and gets whatever manager
        // the Provider returns at that moment.
        return new LoginModel(this.provider.get());
    }

    public static dagger.internal.Factory<LoginModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new LoginModel_Factory(provider);
    }
}
