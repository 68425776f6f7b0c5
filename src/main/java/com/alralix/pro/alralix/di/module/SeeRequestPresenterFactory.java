/*
 * Builds the SeeRequestContract.Model by pulling a SeeRequestModel from modelProvider and passing
 * it to SeeRequestModule.provideModel. get and provideSeeRequestPresenter do the same work.
 * Neither stores the result, so each call reaches modelProvider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.model.SeeRequestModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SeeRequestPresenterFactory implements Factory<SeeRequestContract.Model> {
    private final SeeRequestModule module;
    private final Provider<SeeRequestModel> modelProvider;

    public SeeRequestPresenterFactory(SeeRequestModule module, Provider<SeeRequestModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SeeRequestContract.Model get() {
        return provideSeeRequestPresenter();
    }

    public SeeRequestContract.Model provideSeeRequestPresenter() {
        // The provider is queried before the module call, and a null from provideModel raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SeeRequestContract.Model> create(SeeRequestModule module,
            Provider<SeeRequestModel> modelProvider) {
        return new SeeRequestPresenterFactory(module, modelProvider);
    }
}
