/*
 * Turns UserModule into a Factory for FragmentManager. get forwards to provideFragmentManager,
 * which asks the module, and the module in turn asks its AddressSelect.View2 through
 * getFragmentManager2.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFragmentManagerFactory implements Factory<FragmentManager> {
    private final UserModule module;

    public UserFragmentManagerFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager();
    }

    public FragmentManager provideFragmentManager() {
        // A null FragmentManager from the view becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.getFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManager> create(UserModule module) {
        return new UserFragmentManagerFactory(module);
    }
}
