/*
 * Supplies ForgetPasswordModel objects via dagger.internal.Factory, constructing each with an
 * IRepositoryManager obtained from the stored Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class ForgetPasswordModel_Factory implements dagger.internal.Factory<ForgetPasswordModel> {
    /**
     * This is the factory's only state; it is fixed at construction and read on every get() call.
     */
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public ForgetPasswordModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public ForgetPasswordModel get() {
        return new ForgetPasswordModel(this.provider.get());
    }

    public static dagger.internal.Factory<ForgetPasswordModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new ForgetPasswordModel_Factory(provider);
    }
}
