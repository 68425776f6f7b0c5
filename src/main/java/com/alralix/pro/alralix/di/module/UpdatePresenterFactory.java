/*
 * Produces the AppUpdateContract.Model by fetching an UpdateModel from modelProvider and passing
 * it to UpdateModule.provideUpdatePresenter, which returns it unchanged. get delegates to
 * provideUpdatePresenter. Nothing is stored, so each call queries the provider.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.UpdateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UpdatePresenterFactory implements Factory<AppUpdateContract.Model> {
    private final UpdateModule module;
    private final Provider<UpdateModel> modelProvider;

    public UpdatePresenterFactory(UpdateModule module, Provider<UpdateModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public AppUpdateContract.Model get() {
        return provideUpdatePresenter();
    }

    public AppUpdateContract.Model provideUpdatePresenter() {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideUpdatePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUpdateContract.Model> create(UpdateModule module, Provider<UpdateModel> modelProvider) {
        return new UpdatePresenterFactory(module, modelProvider);
    }
}
