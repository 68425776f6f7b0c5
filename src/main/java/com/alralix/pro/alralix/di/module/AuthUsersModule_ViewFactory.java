/*
 * Dagger factory that returns the UserSearch.View2 the AuthUsersModule was built with, the same
 * instance on every call. If that view is null, checkNotNull throws a NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthUsersModule_ViewFactory implements Factory {
    private final AuthUsersModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AuthUsersModule_ViewFactory(AuthUsersModule module) {
        this.module = module;
    }

    public UserSearch.View2 provideInstance() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSearch.View2> create(AuthUsersModule module) {
        return new AuthUsersModule_ViewFactory(module);
    }
}
