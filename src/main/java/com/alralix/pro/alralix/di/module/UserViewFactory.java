/*
 * Adapts UserModule into a Factory for AddressSelect.View2. get forwards to provideUserView, which
 * returns getUserView after a null check, and create only calls the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.AddressSelect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the AddressSelect.View2 stored in UserModule on every call.
 */
public final class UserViewFactory implements Factory<AddressSelect.View2> {
    private final UserModule module;

    public UserViewFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public AddressSelect.View2 get() {
        return provideUserView();
    }

    public AddressSelect.View2 provideUserView() {
        // A UserModule built with a null view makes each call throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.getUserView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddressSelect.View2> create(UserModule module) {
        return new UserViewFactory(module);
    }
}
