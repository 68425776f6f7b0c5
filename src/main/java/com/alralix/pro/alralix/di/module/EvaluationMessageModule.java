/*
 * Dagger module for EvaluationMessage. It keeps the view from its constructor and provides it,
 * binds EvaluationMessage.Model to EvaluationMessageModel, and builds a vertical list layout
 * manager on the view's host activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.EvaluationMessageModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EvaluationMessageModule {
    private EvaluationMessage.View2 view;

    public EvaluationMessageModule(EvaluationMessage.View2 view) {
        this.view = view;
    }

    @Provides
    public EvaluationMessage.View2 getView() {
        return this.view;
    }

    /**
     * Builds a new LinearLayoutManager on each call. It reads view.getHostActivity() here, so view
     * must be non-null.
     */
    @Provides
    public RecyclerView.LayoutManager provideLayoutManager(){
        return new LinearLayoutManager(view.getHostActivity());
    }

    @Provides
    public EvaluationMessage.Model bindPresenter(EvaluationMessageModel model){
        return model;
    }



}
