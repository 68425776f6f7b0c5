/*
 * Dagger factory for the UserSearch.Model binding. Each provideInstance call asks modelProvider
 * for an AuthUsersModel and passes it through AuthUsersModule.provideModel, which returns it
 * unchanged. A null result is rejected with a NullPointerException. The static create method gives
 * wiring code the same factory as the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserSearch;
import com.alralix.pro.alralix.mvp.model.AuthUsersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthUsersModule_ModelFactory implements Factory {
    private final AuthUsersModule module;
    private final Provider<AuthUsersModel> modelProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AuthUsersModule_ModelFactory(AuthUsersModule module, Provider<AuthUsersModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public UserSearch.Model provideInstance() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSearch.Model> create(AuthUsersModule module, Provider<AuthUsersModel> modelProvider) {
        return new AuthUsersModule_ModelFactory(module, modelProvider);
    }
}
