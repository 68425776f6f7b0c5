/*
 * Provides the IncomeList view from the constructor, binds IncomeList.Model to
 * IncomeFromListModel, and builds a LinearLayoutManager from that view's host activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.IncomeFromListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class IncomeFromListModule {
    private IncomeList.View2 view;

    public IncomeFromListModule(IncomeList.View2 view) {
        this.view = view;
    }

    @Provides
    public IncomeList.View2 getView() {
        return this.view;
    }

    @Provides
    public IncomeList.Model bindPresenter(IncomeFromListModel model){
        return model;
    }


    /**
     * Builds a new manager per call. getHostActivity() is called on the stored view, so that view
     * must not be null.
     */
    @Provides
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }
}
