/*
 * Supplies the ProfileEdit view stored in an InfoEditModule, reading it through getView on every
 * call with no caching.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ProfileEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoEditModule_ProvideViewFactory implements Factory<ProfileEdit.View2> {
    private final InfoEditModule module;

    public InfoEditModule_ProvideViewFactory(InfoEditModule module){
        this.module = module;
    }

    @Override
    public ProfileEdit.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileEdit.View2> create(InfoEditModule module){
        return new InfoEditModule_ProvideViewFactory(module);
    }
}
