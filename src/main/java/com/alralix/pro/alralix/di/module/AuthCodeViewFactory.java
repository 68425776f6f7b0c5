package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VerifyCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the VerifyCode.View stored in AuthCodeModule, the same reference each time.
 */
public final class AuthCodeViewFactory implements Factory<VerifyCode.View> {
    private final AuthCodeModule module;

    public AuthCodeViewFactory(AuthCodeModule module) {
        this.module = module;
    }

    @Override
    public VerifyCode.View get() {
        return provideAuthCodeView();
    }

    public VerifyCode.View provideAuthCodeView() {
        // A module built with a null view makes this throw NullPointerException.
        return Preconditions.checkNotNull(module.getAuthCodeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VerifyCode.View> create(AuthCodeModule module) {
        return new AuthCodeViewFactory(module);
    }
}
