/*
 * Supplies a RecyclerView.LayoutManager from SystemMessageModule. get forwards to
 * provideSystemMessageLayoutManager, which calls the module's method of the same name, so each get
 * receives the new instance the module builds on that call.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemMessageLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final SystemMessageModule module;

    public SystemMessageLayoutManagerFactory(SystemMessageModule module) {
        this.module = module;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideSystemMessageLayoutManager();
    }

    public RecyclerView.LayoutManager provideSystemMessageLayoutManager() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSystemMessageLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecyclerView.LayoutManager> create(SystemMessageModule module) {
        return new SystemMessageLayoutManagerFactory(module);
    }
}
