/*
 * Supplies a UserFragment by calling MainModule.provideUserFragment, so every get() yields a new
 * fragment.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideUserFragmentFactory implements Factory<UserFragment> {
    private final MainModule module;

    public MainModule_ProvideUserFragmentFactory(MainModule module){
        this.module = module;
    }

    @Override
    public UserFragment get() {
        // The module method always returns a new object, so checkNotNull passes; it would throw
        // NullPointerException only on a null.
        return Preconditions.checkNotNull(this.module.provideUserFragment(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserFragment> create(MainModule module){
        return new MainModule_ProvideUserFragmentFactory(module);
    }
}
