/*
 * Produces EvaluationModel objects for dagger.internal.Factory from a Provider of
 * IRepositoryManager.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EvaluationModel_Factory implements dagger.internal.Factory<EvaluationModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EvaluationModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public EvaluationModel get() {
        // The Provider is queried on each call, and a new EvaluationModel wraps whatever manager
        // it returns.
        return new EvaluationModel(this.provider.get());
    }

    public static dagger.internal.Factory<EvaluationModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new EvaluationModel_Factory(provider);
    }
}
