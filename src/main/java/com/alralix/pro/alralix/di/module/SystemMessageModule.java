/*
 * Holds the SystemNoticeContract.View2 given at construction and returns it. It returns its
 * SystemMessageModel argument as-is and builds layout managers from the view's activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.model.SystemMessageModel;

public class SystemMessageModule {

    private SystemNoticeContract.View2 view;

    public SystemMessageModule(SystemNoticeContract.View2 view) {
        this.view = view;
    }

    public SystemNoticeContract.View2 getSystemMessageView() {
        return view;
    }

    public RecyclerView.LayoutManager provideSystemMessageLayoutManager() {
        // Makes a new LinearLayoutManager on each call from view.currentActivity(), so a null view
        // fails here. A fresh instance is needed because one manager can serve only one
        // RecyclerView.
        return new LinearLayoutManager(view.currentActivity());
    }

    public SystemNoticeContract.Model provideSystemMessagePresenter(SystemMessageModel model) {
        return model;
    }
}
