/*
 * Provides the FormSubmit view given to the constructor and binds FormSubmit.Model to a
 * FeedbackModel.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.model.FeedbackModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackModule {
    private FormSubmit.View2 view;

    public FeedbackModule(FormSubmit.View2 view) {
        this.view = view;
    }

    @Provides
    public FormSubmit.View2 getView() {
        return this.view;
    }

    /**
     * Returns the argument unchanged; Dagger builds the FeedbackModel.
     */
    @Provides
    public FormSubmit.Model bindPresenter(FeedbackModel model) {
        return model;
    }
}
