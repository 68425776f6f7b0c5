/*
 * Dagger factory that returns the IdentityVerify.View2 held by the BindPhoneModule, the same
 * instance each call. If that module was constructed with a null view, checkNotNull throws a
 * NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.IdentityVerify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ViewFactory implements Factory {
    private final BindPhoneModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public BindPhoneModule_ViewFactory(BindPhoneModule module) {
        this.module = module;
    }

    public IdentityVerify.View2 provideInstance() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdentityVerify.View2> create(BindPhoneModule module) {
        return new BindPhoneModule_ViewFactory(module);
    }
}
