/*
 * Turns SettingModule into a Factory for SimpleViewContract.View2. get calls provideSettingView,
 * which returns the module's stored view after a null check.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingViewFactory implements Factory<SimpleViewContract.View2> {
    private final SettingModule module;

    public SettingViewFactory(SettingModule module) {
        this.module = module;
    }

    @Override
    public SimpleViewContract.View2 get() {
        return provideSettingView();
    }

    public SimpleViewContract.View2 provideSettingView() {
        // A SettingModule constructed with a null view makes every call throw NullPointerException
        // with this message.
        return Preconditions.checkNotNull(module.getSettingView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SimpleViewContract.View2> create(SettingModule module) {
        return new SettingViewFactory(module);
    }
}
