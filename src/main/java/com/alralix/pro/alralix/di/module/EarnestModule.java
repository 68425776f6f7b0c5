/*
 * Holds the EarnestEvaluate.View2 given at construction and provides it, plus the model binding,
 * to Dagger.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.EarnestModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EarnestModule {
    private EarnestEvaluate.View2 view;

    public EarnestModule(EarnestEvaluate.View2 view) {
        this.view = view;
    }

    @Provides
    public EarnestEvaluate.View2 getView() {
        return this.view;
    }

    /**
     * Returns its argument as is, so requests for EarnestEvaluate.Model receive the EarnestModel
     * that Dagger builds.
     */
    @Provides
    public EarnestEvaluate.Model bindPresenter(EarnestModel model) {
        return model;
    }


}
