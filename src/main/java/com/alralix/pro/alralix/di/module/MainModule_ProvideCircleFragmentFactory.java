/*
 * Supplies a CircleFragment by calling MainModule.provideCircleFragment, so every get() yields a
 * new fragment.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCircleFragmentFactory implements Factory<CircleFragment> {
    private final MainModule module;

    public MainModule_ProvideCircleFragmentFactory(MainModule module){
        this.module = module;
    }

    @Override
    public CircleFragment get() {
        // The module method always returns a new object, so checkNotNull passes; it would throw
        // NullPointerException with this message only on a null.
        return Preconditions.checkNotNull(this.module.provideCircleFragment(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CircleFragment> create(MainModule module){
        return new MainModule_ProvideCircleFragmentFactory(module);
    }
}
