/*
 * Supplies the conversation bindings: the view given to the constructor, and a ConversationModel
 * handed back unchanged as UserInfo2.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.ConversationModel;

public class ConversationModule {
    private UserInfo2.View2 view;

    public ConversationModule(UserInfo2.View2 view) {
        this.view = view;
    }

    public UserInfo2.View2 getView() {
        return view;
    }

    public UserInfo2.Model providePresenter(ConversationModel model) {
        return model;
    }
}
