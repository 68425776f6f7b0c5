/*
 * Supplies AuthCodeModule's stored VerifyCode.View2 to anything that needs it. get delegates to
 * provideAuthCodeView, which reads the module, and create is a static shorthand for the
 * constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VerifyCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the VerifyCode.View2 stored in AuthCodeModule, the same reference each time.
 */
public final class AuthCodeViewFactory implements Factory<VerifyCode.View2> {
    private final AuthCodeModule module;

    public AuthCodeViewFactory(AuthCodeModule module) {
        this.module = module;
    }

    @Override
    public VerifyCode.View2 get() {
        return provideAuthCodeView();
    }

    public VerifyCode.View2 provideAuthCodeView() {
        // If the module was built with a null view, every get throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.getAuthCodeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VerifyCode.View2> create(AuthCodeModule module) {
        return new AuthCodeViewFactory(module);
    }
}
