/*
 * Creates EarnestMessageModel instances on demand, wiring each to the IRepositoryManager that the
 * held Provider returns.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EarnestMessageModel_Factory implements dagger.internal.Factory<EarnestMessageModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EarnestMessageModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public EarnestMessageModel get() {
        // Nothing is cached here: every get() makes a fresh EarnestMessageModel and asks the
        // Provider for its manager anew.
        return new EarnestMessageModel(this.provider.get());
    }

    public static dagger.internal.Factory<EarnestMessageModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new EarnestMessageModel_Factory(provider);
    }
}
