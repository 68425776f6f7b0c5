package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the LocationContract.View stored in SplashModule, the same reference on every call.
 */
public final class SplashViewFactory implements Factory<LocationContract.View> {
    private final SplashModule module;

    public SplashViewFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public LocationContract.View get() {
        return provideSplashView();
    }

    public LocationContract.View provideSplashView() {
        // A module built with a null view makes this throw NullPointerException.
        return Preconditions.checkNotNull(module.getSplashView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationContract.View> create(SplashModule module) {
        return new SplashViewFactory(module);
    }
}
