/*
 * Holds the earnest-message view and builds bindings from it: the view, an EarnestMessageModel
 * passed through as EarnestMessage2.Model, and a LinearLayoutManager on the view's host activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.model.EarnestMessageModel;

public class EarnestMessageModule {
    private EarnestMessage2.View2 view;

    public EarnestMessageModule(EarnestMessage2.View2 view) {
        this.view = view;
    }

    public EarnestMessage2.View2 getView() {
        return view;
    }

    public EarnestMessage2.Model providePresenter(EarnestMessageModel model) {
        return model;
    }

    /**
     * Reads the host activity when called, so a null view throws NullPointerException here rather
     * than in the constructor.
     */
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }
}
