/*
 * Dagger factory for the search screen's layout manager. get and provideInstance both call
 * AuthUsersModule.provideLayoutManager, which builds a new LinearLayoutManager each time, and
 * checkNotNull throws a NullPointerException with the given message if the module returns null.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthUsersModule_LayoutManagerFactory implements Factory {
    private final AuthUsersModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AuthUsersModule_LayoutManagerFactory(AuthUsersModule module) {
        this.module = module;
    }

    public RecyclerView.LayoutManager provideInstance() {
        return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecyclerView.LayoutManager> create(AuthUsersModule module) {
        return new AuthUsersModule_LayoutManagerFactory(module);
    }
}
