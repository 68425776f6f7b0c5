/*
 * Supplies the OpenIdContract view stored in a LoginModule, reading it through getView on every
 * call with no caching.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OpenIdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<OpenIdContract.View2> {
    private final LoginModule module;

    public LoginModule_ProvideViewFactory(LoginModule module){
        this.module = module;
    }

    @Override
    public OpenIdContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OpenIdContract.View2> create(LoginModule module){
        return new LoginModule_ProvideViewFactory(module);
    }
}
