package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.CircleModel;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;

public class CircleModule {
    private CircleDetail.View2 view;

    public CircleModule(CircleDetail.View2 view) {
        this.view = view;
    }

    public CircleDetail.View2 getView() {
        return view;
    }

    // The view is expected to be a CircleFragment; the adapter is built on its activity.
    public CircleAdapter provideAdapter() {
        // Builds a new adapter on every call. A detached fragment's getActivity() returns null.
        return new CircleAdapter(((CircleFragment) view).getActivity(), false);
    }

    /**
     * Returns the model itself, typed as the contract interface.
     */
    public CircleDetail.Model providePresenter(CircleModel model) {
        return model;
    }
}
