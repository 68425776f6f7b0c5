/*
 * Supplies the Feedback view stored in an InvitationCodeModule, reading it through getView on
 * every call with no caching at all.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvitationCodeModule_ProvideViewFactory implements Factory<Feedback.View2> {
    private final InvitationCodeModule module;

    public InvitationCodeModule_ProvideViewFactory(InvitationCodeModule module){
        this.module = module;
    }

    @Override
    public Feedback.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(this.module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Feedback.View2> create(InvitationCodeModule module){
        return new InvitationCodeModule_ProvideViewFactory(module);
    }
}
