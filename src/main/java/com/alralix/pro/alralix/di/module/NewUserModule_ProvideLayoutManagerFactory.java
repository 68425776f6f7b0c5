/*
 * Supplies a RecyclerView.LayoutManager by calling NewUserModule.provideLayoutManager, which
 * builds a new LinearLayoutManager on the view's current activity each time.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewUserModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final NewUserModule module;

    public NewUserModule_ProvideLayoutManagerFactory(NewUserModule module){
        this.module = module;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        // No caching here: two get() calls give two managers, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideLayoutManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecyclerView.LayoutManager> create(NewUserModule module){
        return new NewUserModule_ProvideLayoutManagerFactory(module);
    }
}
