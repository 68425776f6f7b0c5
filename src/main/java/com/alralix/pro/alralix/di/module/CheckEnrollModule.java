/*
 * Holds the check-enroll view and builds bindings from it: the view itself, a CheckEnrollModel
 * passed through as UserProfile.Model, and a LinearLayoutManager on the view's host activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.CheckEnrollModel;

public class CheckEnrollModule {
    private UserProfile.View2 view;

    public CheckEnrollModule(UserProfile.View2 view) {
        this.view = view;
    }

    /**
     * The host activity is read when this is called, so a null view throws NullPointerException
     * here and not in the constructor.
     */
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }

    public UserProfile.View2 getView() {
        return view;
    }

    public UserProfile.Model providePresenter(CheckEnrollModel model) {
        return model;
    }
}
