/*
 * Supplies an RxPermissions built by NewUserModule on the view's current activity, creating a new
 * one on every get().
 */
package com.alralix.pro.alralix.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewUserModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
    private final NewUserModule module;

    public NewUserModule_ProvideRxPermissionsFactory(NewUserModule module){
        this.module = module;
    }

    @Override
    public RxPermissions get() {
        // The activity is read at call time, so this must run while the view has an activity; a
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideRxPermissions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxPermissions> create(NewUserModule module){
        return new NewUserModule_ProvideRxPermissionsFactory(module);
    }
}
