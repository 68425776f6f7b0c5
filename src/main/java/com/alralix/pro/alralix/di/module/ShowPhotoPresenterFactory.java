/*
 * Supplies the ServicePayContract.Model by taking a ShowPhotoModel from modelProvider and passing
 * it to ShowPhotoModule.provideShowPhotoPresenter, which returns it unchanged. get delegates to
 * provideShowPhotoPresenter and keeps no copy, so each call queries the provider anew.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.ShowPhotoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShowPhotoPresenterFactory implements Factory<ServicePayContract.Model> {
    private final ShowPhotoModule module;
    private final Provider<ShowPhotoModel> modelProvider;

    public ShowPhotoPresenterFactory(ShowPhotoModule module, Provider<ShowPhotoModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ServicePayContract.Model get() {
        return provideShowPhotoPresenter();
    }

    public ServicePayContract.Model provideShowPhotoPresenter() {
        // modelProvider.get() runs first. If the module call then returns null, checkNotNull
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideShowPhotoPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServicePayContract.Model> create(ShowPhotoModule module, Provider<ShowPhotoModel> modelProvider) {
        return new ShowPhotoPresenterFactory(module, modelProvider);
    }
}
