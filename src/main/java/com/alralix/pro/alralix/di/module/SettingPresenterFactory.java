/*
 * Yields the SimpleViewContract.Model by fetching a SettingModel from modelProvider and passing it
 * through SettingModule.provideSettingPresenter, which returns it unchanged. get delegates to
 * provideSettingPresenter. Nothing is cached, so each call asks the provider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SimpleViewContract.Model> {
    private final SettingModule module;
    private final Provider<SettingModel> modelProvider;

    public SettingPresenterFactory(SettingModule module, Provider<SettingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SimpleViewContract.Model get() {
        return provideSettingPresenter();
    }

    public SimpleViewContract.Model provideSettingPresenter() {
        // If the module returns null, checkNotNull throws NullPointerException carrying this
        // message, so no null reaches the injected field.
        return Preconditions.checkNotNull(module.provideSettingPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SimpleViewContract.Model> create(SettingModule module, Provider<SettingModel> modelProvider) {
        return new SettingPresenterFactory(module, modelProvider);
    }
}
