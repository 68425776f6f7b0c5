/*
 * Supplies a MessageFragment by calling MainModule.provideMessageFragment, so every get() yields a
 * new fragment.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMessageFragmentFactory implements Factory<MessageFragment> {
    private final MainModule module;

    public MainModule_ProvideMessageFragmentFactory(MainModule module){
        this.module = module;
    }

    @Override
    public MessageFragment get() {
        // The module method always returns a new object, so checkNotNull passes; it would throw
        // NullPointerException with this message only on a null.
        return Preconditions.checkNotNull(this.module.provideMessageFragment(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageFragment> create(MainModule module){
        return new MainModule_ProvideMessageFragmentFactory(module);
    }
}
