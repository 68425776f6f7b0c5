/*
 * Adapts SeeRequestModule into a Factory for SeeRequestContract.View2. get forwards to
 * provideSeeRequestView, which returns module.getView() after a null check.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeeRequestViewFactory implements Factory<SeeRequestContract.View2> {
    private final SeeRequestModule module;

    public SeeRequestViewFactory(SeeRequestModule module) {
        this.module = module;
    }

    @Override
    public SeeRequestContract.View2 get() {
        return provideSeeRequestView();
    }

    public SeeRequestContract.View2 provideSeeRequestView() {
        // Throws NullPointerException with this message whenever module.getView() returns null, so
        // a view that was never set is caught at injection.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SeeRequestContract.View2> create(SeeRequestModule module) {
        return new SeeRequestViewFactory(module);
    }
}
