package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the AppUpdateContract.View stored in UpdateModule, the same reference each time.
 */
public final class UpdateViewFactory implements Factory<AppUpdateContract.View> {
    private final UpdateModule module;

    public UpdateViewFactory(UpdateModule module) {
        this.module = module;
    }

    @Override
    public AppUpdateContract.View get() {
        return provideUpdateView();
    }

    public AppUpdateContract.View provideUpdateView() {
        // A null stored view throws NullPointerException here.
        return Preconditions.checkNotNull(module.getUpdateView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUpdateContract.View> create(UpdateModule module) {
        return new UpdateViewFactory(module);
    }
}
