/*
 * Supplies the UserInfoContract view stored in a PersonalMessageModule, reading it through getView
 * on every call with no caching of the result.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalMessageModule_ProvideViewFactory implements Factory<UserInfoContract.View2> {
    private final PersonalMessageModule module;

    public PersonalMessageModule_ProvideViewFactory(PersonalMessageModule module){
        this.module = module;
    }

    @Override
    public UserInfoContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInfoContract.View2> create(PersonalMessageModule module){
        return new PersonalMessageModule_ProvideViewFactory(module);
    }
}
