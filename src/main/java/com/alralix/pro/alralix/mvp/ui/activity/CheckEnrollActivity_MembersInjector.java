/*
 * Injects a CheckEnrollActivity with its presenter, through the base activity's injector, and its
 * RecyclerView layout manager, through a static field setter; both come from providers held since
 * construction.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.CheckEnrollPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckEnrollActivity_MembersInjector implements MembersInjector<CheckEnrollActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<CheckEnrollPresenter> presenterProvider;

    public CheckEnrollActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<CheckEnrollPresenter> presenterProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CheckEnrollActivity instance) {
        // The base-class presenter is injected before the subclass field, so both are set once
        // injectMembers returns.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
    }

    /**
     * A plain field assignment with no null check, which a component can call without an injector
     * instance.
     */
    public static void injectLayoutManager(CheckEnrollActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
