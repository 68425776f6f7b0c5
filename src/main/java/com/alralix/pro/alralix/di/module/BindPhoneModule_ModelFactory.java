/*
 * Dagger factory for the IdentityVerify.Model binding. Each provideInstance call fetches a
 * BindPhoneModel from modelProvider and passes it through BindPhoneModule.provideModel, which
 * returns it as is. A null result is rejected by checkNotNull with a NullPointerException. The
 * static create method builds the same factory for wiring code.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.model.BindPhoneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModule_ModelFactory implements Factory {
    private final BindPhoneModule module;
    private final Provider<BindPhoneModel> modelProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    public BindPhoneModule_ModelFactory(BindPhoneModule module, Provider<BindPhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public IdentityVerify.Model provideInstance() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdentityVerify.Model> create(BindPhoneModule module, Provider<BindPhoneModel> modelProvider) {
        return new BindPhoneModule_ModelFactory(module, modelProvider);
    }
}
