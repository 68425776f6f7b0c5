/*
 * Supplies UpdateContract.Model by taking a MainModel from the injected provider and passing it
 * through MainModule.provideModel, which returns it unchanged to the caller.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<UpdateContract.Model> {
    private final MainModule module;
    private final Provider<MainModel> modelProvider;

    public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider){
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UpdateContract.Model get() {
        // Each call asks modelProvider again, so whether instances repeat depends on that
        // provider; a null result makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateContract.Model> create(MainModule module, Provider<MainModel> modelProvider) {
        return new MainModule_ProvideModelFactory(module, modelProvider);
    }
}
