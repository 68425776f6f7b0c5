/*
 * Yields the AddressSelect.Model by fetching a UserModel from modelProvider and passing it to
 * UserModule.provideUserPresenter, which returns it unchanged. get delegates to
 * provideUserPresenter. No result is cached, so each call reaches the provider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserPresenterFactory implements Factory<AddressSelect.Model> {
    private final UserModule module;
    private final Provider<UserModel> modelProvider;

    public UserPresenterFactory(UserModule module, Provider<UserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public AddressSelect.Model get() {
        return provideUserPresenter();
    }

    public AddressSelect.Model provideUserPresenter() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideUserPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddressSelect.Model> create(UserModule module, Provider<UserModel> modelProvider) {
        return new UserPresenterFactory(module, modelProvider);
    }
}
