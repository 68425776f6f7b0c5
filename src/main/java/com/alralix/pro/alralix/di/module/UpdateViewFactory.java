/*
 * Wraps UpdateModule as a Factory for AppUpdateContract.View2. get calls provideUpdateView, which
 * reads getUpdateView and null-checks it, and create is only a static shorthand for the
 * constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the AppUpdateContract.View2 stored in UpdateModule, the same reference each time.
 */
public final class UpdateViewFactory implements Factory<AppUpdateContract.View2> {
    private final UpdateModule module;

    public UpdateViewFactory(UpdateModule module) {
        this.module = module;
    }

    @Override
    public AppUpdateContract.View2 get() {
        return provideUpdateView();
    }

    public AppUpdateContract.View2 provideUpdateView() {
        // An UpdateModule built with a null view makes every call throw NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.getUpdateView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUpdateContract.View2> create(UpdateModule module) {
        return new UpdateViewFactory(module);
    }
}
