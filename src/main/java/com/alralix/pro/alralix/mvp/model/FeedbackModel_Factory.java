package com.alralix.pro.alralix.mvp.model;

public final class FeedbackModel_Factory implements dagger.internal.Factory<FeedbackModel> {
    private final javax.inject.Provider<com.jess.arms.b.g> provider;

    public FeedbackModel_Factory(javax.inject.Provider<com.jess.arms.b.g> provider) {
        this.provider = provider;
    }

    @Override
    public FeedbackModel get() {
        return new FeedbackModel(this.provider.get());
    }

    public static dagger.internal.Factory<FeedbackModel> create(javax.inject.Provider<com.jess.arms.b.g> provider) {
        return new FeedbackModel_Factory(provider);
    }
}
