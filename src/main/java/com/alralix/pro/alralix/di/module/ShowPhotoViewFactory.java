/*
 * Adapts ShowPhotoModule into a Factory for ServicePayContract.View2. get forwards to
 * provideShowPhotoView, which reads getShowPhotoView and null-checks it, and the static create
 * only calls the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ServicePayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the ServicePayContract.View2 held by ShowPhotoModule; the same stored reference is
 * returned on every call.
 */
public final class ShowPhotoViewFactory implements Factory<ServicePayContract.View2> {
    private final ShowPhotoModule module;

    public ShowPhotoViewFactory(ShowPhotoModule module) {
        this.module = module;
    }

    @Override
    public ServicePayContract.View2 get() {
        return provideShowPhotoView();
    }

    public ServicePayContract.View2 provideShowPhotoView() {
        // If ShowPhotoModule was built with a null view, this throws NullPointerException with the
        // given message on each call.
        return Preconditions.checkNotNull(module.getShowPhotoView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServicePayContract.View2> create(ShowPhotoModule module) {
        return new ShowPhotoViewFactory(module);
    }
}
