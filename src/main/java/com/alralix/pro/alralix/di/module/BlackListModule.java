/*
 * Supplies the paged user-list screen's view, the BlackListModel typed as PagedUserList.Model, and
 * a layout manager for its list.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.model.BlackListModel;

public class BlackListModule {
    private PagedUserList.View2 view;

    public BlackListModule(PagedUserList.View2 view) {
        this.view = view;
    }

    public PagedUserList.View2 getView() {
        return this.view;
    }

    public PagedUserList.Model provideModel(BlackListModel model) {
        return model;
    }

    /**
     * Builds a new vertical LinearLayoutManager on the view's host activity on each call, so the
     * view must already be attached to one.
     */
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }
}
