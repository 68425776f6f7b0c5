/*
 * Dagger factory for the PagedUserList.Model binding. Each provideInstance call fetches a
 * BlackListModel from modelProvider and hands it to BlackListModule.provideModel, which returns it
 * unchanged. A null result is rejected with a NullPointerException. The static create method
 * builds the same factory for wiring code.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.model.BlackListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlackListModule_ModelFactory implements Factory {
    private final BlackListModule module;
    private final Provider<BlackListModel> modelProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    public BlackListModule_ModelFactory(BlackListModule module, Provider<BlackListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public PagedUserList.Model provideInstance() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PagedUserList.Model> create(BlackListModule module, Provider<BlackListModel> modelProvider) {
        return new BlackListModule_ModelFactory(module, modelProvider);
    }
}
