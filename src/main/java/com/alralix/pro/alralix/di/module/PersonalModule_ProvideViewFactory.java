/*
 * Supplies the PersonalInfoContract view stored in a PersonalModule, reading it through getView on
 * every call with no caching of the result.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvideViewFactory implements Factory<PersonalInfoContract.View2> {
    private final PersonalModule module;

    public PersonalModule_ProvideViewFactory(PersonalModule module){
        this.module = module;
    }

    @Override
    public PersonalInfoContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersonalInfoContract.View2> create(PersonalModule module){
        return new PersonalModule_ProvideViewFactory(module);
    }
}
