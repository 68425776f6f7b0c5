/*
 * Creates EvaluationMessageModel instances through dagger.internal.Factory, giving each the
 * IRepositoryManager fetched from the stored Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class EvaluationMessageModel_Factory implements dagger.internal.Factory<EvaluationMessageModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public EvaluationMessageModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public EvaluationMessageModel get() {
        return new EvaluationMessageModel(this.provider.get());
    }

    /**
     * A static entry point that does the same as the constructor; nothing is fetched from the
     * Provider until get() is called.
     */
    public static dagger.internal.Factory<EvaluationMessageModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new EvaluationMessageModel_Factory(provider);
    }
}
