/*
 * Holds the collection view and builds bindings from it: the view, a CollectionModel passed
 * through as UserFollow.Model, plus an RxPermissions object and a LinearLayoutManager, both made
 * on the view's host activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserFollow;
import com.alralix.pro.alralix.mvp.model.CollectionModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CollectionModule {
    private UserFollow.View2 view;

    public CollectionModule(UserFollow.View2 view) {
        this.view = view;
    }

    /**
     * getHostActivity() is called each time this runs, so the result is bound to whichever
     * activity the view reports at that moment.
     */
    public RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getHostActivity());
    }

    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }

    public UserFollow.View2 getView() {
        return view;
    }

    public UserFollow.Model providePresenter(CollectionModel model) {
        return model;
    }
}
