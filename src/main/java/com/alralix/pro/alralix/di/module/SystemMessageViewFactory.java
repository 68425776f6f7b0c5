/*
 * Adapts SystemMessageModule into a Factory for SystemNoticeContract.View2. get forwards to
 * provideSystemMessageView, which returns getSystemMessageView after a null check, and create
 * simply calls the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the SystemNoticeContract.View2 stored in SystemMessageModule; every call yields the same
 * reference.
 */
public final class SystemMessageViewFactory implements Factory<SystemNoticeContract.View2> {
    private final SystemMessageModule module;

    public SystemMessageViewFactory(SystemMessageModule module) {
        this.module = module;
    }

    @Override
    public SystemNoticeContract.View2 get() {
        return provideSystemMessageView();
    }

    public SystemNoticeContract.View2 provideSystemMessageView() {
        // A module built with a null view causes NullPointerException with this message on each
        // call, which surfaces the missing view at injection time.
        return Preconditions.checkNotNull(module.getSystemMessageView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SystemNoticeContract.View2> create(SystemMessageModule module) {
        return new SystemMessageViewFactory(module);
    }
}
