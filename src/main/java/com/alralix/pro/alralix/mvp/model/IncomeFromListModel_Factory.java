package com.alralix.pro.alralix.mvp.model;

public final class IncomeFromListModel_Factory implements dagger.internal.Factory<IncomeFromListModel> {
    private final javax.inject.Provider<com.jess.arms.b.g> provider;

    public IncomeFromListModel_Factory(javax.inject.Provider<com.jess.arms.b.g> provider) {
        this.provider = provider;
    }

    @Override
    public IncomeFromListModel get() {
        return new IncomeFromListModel(this.provider.get());
    }

    public static dagger.internal.Factory<IncomeFromListModel> create(javax.inject.Provider<com.jess.arms.b.g> provider) {
        return new IncomeFromListModel_Factory(provider);
    }
}
