/*
 * Dagger factory for the InvitationCode.Model binding. Each provideInstance call fetches a
 * CheckCodeModel from modelProvider and passes it through CheckCodeModule.provideModel, which
 * returns it as is. A null result is rejected by checkNotNull with a NullPointerException. The
 * static create method builds the same factory for wiring code.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.CheckCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCodeModule_ModelFactory implements Factory {
    private final CheckCodeModule module;
    private final Provider<CheckCodeModel> modelProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    public CheckCodeModule_ModelFactory(CheckCodeModule module, Provider<CheckCodeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public InvitationCode.Model provideInstance() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InvitationCode.Model> create(CheckCodeModule module, Provider<CheckCodeModel> modelProvider) {
        return new CheckCodeModule_ModelFactory(module, modelProvider);
    }
}
