/*
 * Supplies EarnestDetailModel objects through dagger.internal.Factory, each built around an
 * IRepositoryManager from the stored Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EarnestDetailModel_Factory implements dagger.internal.Factory<EarnestDetailModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EarnestDetailModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public EarnestDetailModel get() {
        return new EarnestDetailModel(this.provider.get());
    }

    public static dagger.internal.Factory<EarnestDetailModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        // A static shortcut for the constructor; the Provider is held but not called until get()
        // runs.
        return new EarnestDetailModel_Factory(provider);
    }
}
