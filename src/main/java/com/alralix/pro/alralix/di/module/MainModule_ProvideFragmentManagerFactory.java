/*
 * Supplies the support FragmentManager of the main view's current activity, looked up through
 * MainModule on each get().
 */
package com.alralix.pro.alralix.di.module;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final MainModule module;

    public MainModule_ProvideFragmentManagerFactory(MainModule module){
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        // No caching: every call re-reads the activity, and a null manager makes this throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManager> create(MainModule module){
        return new MainModule_ProvideFragmentManagerFactory(module);
    }
}
