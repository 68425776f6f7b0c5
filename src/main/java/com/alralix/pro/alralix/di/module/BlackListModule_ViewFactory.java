/*
 * Dagger factory that returns the PagedUserList.View2 the BlackListModule was built with, the same
 * instance on every call. A null view makes checkNotNull throw a NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.PagedUserList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlackListModule_ViewFactory implements Factory {
    private final BlackListModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public BlackListModule_ViewFactory(BlackListModule module) {
        this.module = module;
    }

    public PagedUserList.View2 provideInstance() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PagedUserList.View2> create(BlackListModule module) {
        return new BlackListModule_ViewFactory(module);
    }
}
