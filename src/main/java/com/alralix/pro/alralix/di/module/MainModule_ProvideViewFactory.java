/*
 * Supplies the UpdateContract view stored in a MainModule, reading it through getView on every
 * call with no caching.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideViewFactory implements Factory<UpdateContract.View2> {
    private final MainModule module;

    public MainModule_ProvideViewFactory(MainModule module){
        this.module = module;
    }

    @Override
    public UpdateContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateContract.View2> create(MainModule module){
        return new MainModule_ProvideViewFactory(module);
    }
}
