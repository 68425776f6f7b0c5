/*
 * Produces the LocationContract.Model by fetching a SplashModel from modelProvider and handing it
 * to SplashModule.provideSplashPresenter, which returns it unchanged. get delegates to
 * provideSplashPresenter. The result is not kept, so every call goes back to the provider.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<LocationContract.Model> {
    private final SplashModule module;
    private final Provider<SplashModel> modelProvider;

    public SplashPresenterFactory(SplashModule module, Provider<SplashModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LocationContract.Model get() {
        return provideSplashPresenter();
    }

    public LocationContract.Model provideSplashPresenter() {
        // checkNotNull throws NullPointerException with this message if the module returns null
        // instead of a model.
        return Preconditions.checkNotNull(module.provideSplashPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationContract.Model> create(SplashModule module,
            Provider<SplashModel> modelProvider) {
        return new SplashPresenterFactory(module, modelProvider);
    }
}
