/*
 * Supplies the UserListContract view stored in a NewUserModule, reading it through getView on
 * every call with no caching.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewUserModule_ProvideViewFactory implements Factory<UserListContract.View2> {
    private final NewUserModule module;

    public NewUserModule_ProvideViewFactory(NewUserModule module){
        this.module = module;
    }

    @Override
    public UserListContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserListContract.View2> create(NewUserModule module){
        return new NewUserModule_ProvideViewFactory(module);
    }
}
