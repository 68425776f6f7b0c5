/*
 * Dagger factory for the user list. Each get returns the new empty ArrayList that
 * AuthUsersModule.provideUserList creates, so separate calls receive separate lists. A null result
 * would fail checkNotNull with a NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthUsersModule_UserListFactory implements Factory {
    private final AuthUsersModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AuthUsersModule_UserListFactory(AuthUsersModule module) {
        this.module = module;
    }

    public List<UserListResponse.UserListInfo> provideInstance() {
        return Preconditions.checkNotNull(module.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<UserListResponse.UserListInfo>> create(AuthUsersModule module) {
        return new AuthUsersModule_UserListFactory(module);
    }
}
