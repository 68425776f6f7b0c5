/*
 * Yields the SystemNoticeContract.Model by taking a SystemMessageModel from modelProvider and
 * passing it through SystemMessageModule.provideSystemMessagePresenter, which returns it
 * unchanged. get and provideSystemMessagePresenter do the same work without caching, so each call
 * asks the provider again.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.model.SystemMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SystemMessagePresenterFactory implements Factory<SystemNoticeContract.Model> {
    private final SystemMessageModule module;
    private final Provider<SystemMessageModel> modelProvider;

    public SystemMessagePresenterFactory(SystemMessageModule module, Provider<SystemMessageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SystemNoticeContract.Model get() {
        return provideSystemMessagePresenter();
    }

    public SystemNoticeContract.Model provideSystemMessagePresenter() {
        // The provider is read before the module call. If the module returns null, checkNotNull
        // throws NullPointerException with this message instead of injecting null.
        return Preconditions.checkNotNull(module.provideSystemMessagePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SystemNoticeContract.Model> create(SystemMessageModule module, Provider<SystemMessageModel> modelProvider) {
        return new SystemMessagePresenterFactory(module, modelProvider);
    }
}
