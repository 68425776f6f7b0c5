/*
 * Supplies the tab fragment list from UserModule. get forwards to provideFragmentList, which calls
 * getFragments, so each get receives a newly built list of new fragments.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v4.app.Fragment;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFragmentListFactory implements Factory<List<Fragment>> {
    private final UserModule module;

    public UserFragmentListFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public List<Fragment> get() {
        return provideFragmentList();
    }

    public List<Fragment> provideFragmentList() {
        // Because getFragments builds a new list on each call, fragments from separate gets are
        // distinct instances.
        return Preconditions.checkNotNull(module.getFragments(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Fragment>> create(UserModule module) {
        return new UserFragmentListFactory(module);
    }
}
