/*
 * Provides the EvaluationDetail view given to the constructor and binds EvaluationDetail.Model to
 * an EvaluationModel.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.EvaluationModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EvaluationModule {
    private EvaluationDetail.View2 view;

    public EvaluationModule(EvaluationDetail.View2 view) {
        this.view = view;
    }

    @Provides
    public EvaluationDetail.View2 getView() {
        return this.view;
    }

    /**
     * Returns the argument unchanged; Dagger constructs the EvaluationModel.
     */
    @Provides
    public EvaluationDetail.Model bindPresenter(EvaluationModel model){
        return model;
    }
}
