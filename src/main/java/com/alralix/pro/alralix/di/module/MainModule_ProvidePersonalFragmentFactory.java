/*
 * Supplies a PersonalFragment by calling MainModule.providePersonalFragment, so every get() yields
 * a new fragment instance.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePersonalFragmentFactory implements Factory<PersonalFragment> {
    private final MainModule module;

    public MainModule_ProvidePersonalFragmentFactory(MainModule module){
        this.module = module;
    }

    @Override
    public PersonalFragment get() {
        // The module method always returns a new object, so checkNotNull passes; it would throw
        // NullPointerException with this message only on a null.
        return Preconditions.checkNotNull(this.module.providePersonalFragment(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersonalFragment> create(MainModule module){
        return new MainModule_ProvidePersonalFragmentFactory(module);
    }
}
