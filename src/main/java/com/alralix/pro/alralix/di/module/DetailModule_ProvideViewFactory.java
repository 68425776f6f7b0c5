/*
 * Supplies the LockUnlock view stored in a DetailModule, reading it through getView on every call
 * with no caching.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LockUnlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModule_ProvideViewFactory implements Factory<LockUnlock.View2> {
    private final DetailModule module;

    public DetailModule_ProvideViewFactory(DetailModule module){
        this.module = module;
    }

    @Override
    public LockUnlock.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LockUnlock.View2> create(DetailModule module){
        return new DetailModule_ProvideViewFactory(module);
    }
}
