/*
 * Holds the CircleContract.View2 given at construction and hands out three things on request: that
 * view, a vertical LinearLayoutManager bound to the view's host activity, and the passed
 * PersonalPublishModel typed as CircleContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModel;

public class PersonalPublishModule {
    private CircleContract.View2 view;

    /**
     * 构建PersonalPublishModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public PersonalPublishModule(CircleContract.View2 view) {
        this.view = view;
    }

    public CircleContract.View2 getView() {
        return view;
    }

    /**
     * Creates a new manager on every call. The view must be non-null here, or this throws
     * NullPointerException.
     */
    public RecyclerView.LayoutManager provideLayoutManager(){
        return new LinearLayoutManager(view.getHostActivity());
    }

    /**
     * Returns the argument unchanged; only its static type widens to the contract.
     */
    public CircleContract.Model provideModel(PersonalPublishModel model){
        return model;
    }
}
