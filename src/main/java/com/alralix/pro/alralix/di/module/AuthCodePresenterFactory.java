/*
 * Produces the VerifyCode.Model by asking modelProvider for an AuthCodeModel and passing it
 * through AuthCodeModule.provideAuthCodePresenter, which returns it unchanged. get only delegates
 * to provideAuthCodePresenter, and create only calls the constructor. Nothing is cached, so each
 * get repeats the provider lookup.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.AuthCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthCodePresenterFactory implements Factory<VerifyCode.Model> {
    private final AuthCodeModule module;
    private final Provider<AuthCodeModel> modelProvider;

    public AuthCodePresenterFactory(AuthCodeModule module, Provider<AuthCodeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public VerifyCode.Model get() {
        return provideAuthCodePresenter();
    }

    public VerifyCode.Model provideAuthCodePresenter() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so a null model fails here and not later.
        return Preconditions.checkNotNull(module.provideAuthCodePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VerifyCode.Model> create(AuthCodeModule module, Provider<AuthCodeModel> modelProvider) {
        return new AuthCodePresenterFactory(module, modelProvider);
    }
}
