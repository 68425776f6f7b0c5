package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ImageUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageUpload.View that ArbitrateModule.getView() returns, fetched again on each get.
 */
public final class ContentPresenterFactory implements Factory<ImageUpload.View> {
    private final ArbitrateModule module;

    public ContentPresenterFactory(ArbitrateModule module) {
        this.module = module;
    }

    @Override
    public ImageUpload.View get() {
        return provideContentPresenter();
    }

    public ImageUpload.View provideContentPresenter() {
        // A null from getView() throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageUpload.View> create(ArbitrateModule module) {
        return new ContentPresenterFactory(module);
    }
}
