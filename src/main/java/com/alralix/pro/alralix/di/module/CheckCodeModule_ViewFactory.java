/*
 * Dagger factory that returns the InvitationCode.View2 held by the CheckCodeModule, the same
 * instance each call. If the module was built with a null view, checkNotNull throws a
 * NullPointerException.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.InvitationCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckCodeModule_ViewFactory implements Factory {
    private final CheckCodeModule module;

    @Override
    public Object get() {
        return provideInstance();
    }

    public CheckCodeModule_ViewFactory(CheckCodeModule module) {
        this.module = module;
    }

    public InvitationCode.View2 provideInstance() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InvitationCode.View2> create(CheckCodeModule module) {
        return new CheckCodeModule_ViewFactory(module);
    }
}
