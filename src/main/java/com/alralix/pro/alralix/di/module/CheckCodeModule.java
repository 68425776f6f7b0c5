/*
 * Exposes the invitation-code view it was given and presents the injected CheckCodeModel as the
 * InvitationCode.Model interface. Both are returned unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.CheckCodeModel;

public class CheckCodeModule {
    private InvitationCode.View2 view;

    public CheckCodeModule(InvitationCode.View2 view) {
        this.view = view;
    }

    public InvitationCode.View2 getView() {
        return this.view;
    }

    public InvitationCode.Model provideModel(CheckCodeModel model) {
        return model;
    }
}
