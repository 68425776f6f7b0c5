/*
 * Dagger factory for RxPermissions. Each get builds a new RxPermissions over the view's host
 * activity through AuthUsersModule.provideRxPermissions. A null result raises a
 * NullPointerException carrying the @Provides message.
 */
package com.alralix.pro.alralix.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthUsersModule_RxPermissionsFactory implements Factory {
    private final AuthUsersModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AuthUsersModule_RxPermissionsFactory(AuthUsersModule module) {
        this.module = module;
    }

    public RxPermissions provideInstance() {
        return Preconditions.checkNotNull(module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxPermissions> create(AuthUsersModule module) {
        return new AuthUsersModule_RxPermissionsFactory(module);
    }
}
