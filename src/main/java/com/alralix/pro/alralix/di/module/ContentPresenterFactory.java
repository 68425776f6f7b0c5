/*
 * Wraps ArbitrateModule as a Factory for ImageUpload.View2. get calls provideContentPresenter,
 * which calls module.getView() and null-checks the result, and create only invokes the
 * constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ImageUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageUpload.View2 that ArbitrateModule.getView() returns, fetched again on each get.
 */
public final class ContentPresenterFactory implements Factory<ImageUpload.View2> {
    private final ArbitrateModule module;

    public ContentPresenterFactory(ArbitrateModule module) {
        this.module = module;
    }

    @Override
    public ImageUpload.View2 get() {
        return provideContentPresenter();
    }

    public ImageUpload.View2 provideContentPresenter() {
        // A null from getView becomes a NullPointerException carrying this message instead of
        // being handed to the caller.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageUpload.View2> create(ArbitrateModule module) {
        return new ContentPresenterFactory(module);
    }
}
