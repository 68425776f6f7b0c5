/*
 * Wires an EvaluationMessageActivity: on injectMembers it takes one presenter and one layout
 * manager from its providers and stores them in the activity.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.EvaluationMessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EvaluationMessageActivity_MembersInjector implements MembersInjector<EvaluationMessageActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<EvaluationMessagePresenter> presenterProvider;

    public EvaluationMessageActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<EvaluationMessagePresenter> presenterProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EvaluationMessageActivity instance) {
        // The base activity's injector owns the presenter field, so this class only delegates that
        // step before setting its own field.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
    }

    /**
     * Exposed statically so the layout manager can be set without an injector instance; it assigns
     * and never validates.
     */
    public static void injectLayoutManager(EvaluationMessageActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
