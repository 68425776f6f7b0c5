/*
 * Wraps SplashModule as a Factory for LocationContract.View2. get calls provideSplashView, which
 * reads getSplashView and rejects null, and create is a static shorthand for the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the LocationContract.View2 stored in SplashModule, the same reference on every call.
 */
public final class SplashViewFactory implements Factory<LocationContract.View2> {
    private final SplashModule module;

    public SplashViewFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public LocationContract.View2 get() {
        return provideSplashView();
    }

    public LocationContract.View2 provideSplashView() {
        // A SplashModule constructed with a null view makes this throw NullPointerException
        // carrying this message on every call.
        return Preconditions.checkNotNull(module.getSplashView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationContract.View2> create(SplashModule module) {
        return new SplashViewFactory(module);
    }
}
