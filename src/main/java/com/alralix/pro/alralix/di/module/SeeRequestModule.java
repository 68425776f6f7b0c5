/*
 * Holds the SeeRequestContract.View2 passed at construction and returns it from getView(). It also
 * provides a vertical LinearLayoutManager on the view's current activity, and re-exposes a given
 * SeeRequestModel as the SeeRequestContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.model.SeeRequestModel;

public class SeeRequestModule {
    private SeeRequestContract.View2 view;

    /**
     * 构建SeeRequestModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public SeeRequestModule(SeeRequestContract.View2 view) {
        this.view = view;
    }

    public SeeRequestContract.View2 getView() {
        return view;
    }

    /**
     * A new manager is created each call. The view must be non-null, or this throws
     * NullPointerException.
     */
    public RecyclerView.LayoutManager provideLayoutManager(){
        return new LinearLayoutManager(view.currentActivity());
    }

    /**
     * Returns the model unchanged; only its static type widens to the contract.
     */
    public SeeRequestContract.Model provideModel(SeeRequestModel model){
        return model;
    }
}
