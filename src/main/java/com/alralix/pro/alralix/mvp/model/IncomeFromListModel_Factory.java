/*
 * Produces IncomeFromListModel objects through dagger.internal.Factory, each wrapping the
 * IRepositoryManager that the held Provider yields.
 */
package com.alralix.pro.alralix.mvp.model;

public final class IncomeFromListModel_Factory implements dagger.internal.Factory<IncomeFromListModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public IncomeFromListModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public IncomeFromListModel get() {
        return new IncomeFromListModel(this.provider.get());
    }

    public static dagger.internal.Factory<IncomeFromListModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        // Does the same as the constructor; the Provider is kept and only read once get() is
        // called.
        return new IncomeFromListModel_Factory(provider);
    }
}
