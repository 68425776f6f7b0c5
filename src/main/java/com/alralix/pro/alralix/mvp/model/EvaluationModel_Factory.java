package com.alralix.pro.alralix.mvp.model;

public final class EvaluationModel_Factory implements dagger.internal.Factory<EvaluationModel> {
    private final javax.inject.Provider<com.jess.arms.b.g> provider;

    public EvaluationModel_Factory(javax.inject.Provider<com.jess.arms.b.g> provider) {
        this.provider = provider;
    }

    @Override
    public EvaluationModel get() {
        return new EvaluationModel(this.provider.get());
    }

    public static dagger.internal.Factory<EvaluationModel> create(javax.inject.Provider<com.jess.arms.b.g> provider) {
        return new EvaluationModel_Factory(provider);
    }
}
