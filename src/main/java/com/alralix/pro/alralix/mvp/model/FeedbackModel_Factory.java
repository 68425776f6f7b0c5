/*
 * Builds FeedbackModel objects through dagger.internal.Factory, each taking the IRepositoryManager
 * supplied by the held Provider.
 */
package com.alralix.pro.alralix.mvp.model;

public final class FeedbackModel_Factory implements dagger.internal.Factory<FeedbackModel> {
    private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider;

    public FeedbackModel_Factory(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public FeedbackModel get() {
        // Each get() yields a distinct FeedbackModel, because the factory keeps no instance of its
        // own.
        return new FeedbackModel(this.provider.get());
    }

    public static dagger.internal.Factory<FeedbackModel> create(javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> provider) {
        return new FeedbackModel_Factory(provider);
    }
}
