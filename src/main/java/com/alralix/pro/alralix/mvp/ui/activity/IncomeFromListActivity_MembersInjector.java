/*
 * Injects an IncomeFromListActivity with a presenter and a RecyclerView layout manager, each
 * fetched from a provider when injectMembers runs rather than at construction.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.IncomeFromListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IncomeFromListActivity_MembersInjector implements MembersInjector<IncomeFromListActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<IncomeFromListPresenter> presenterProvider;

    public IncomeFromListActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<IncomeFromListPresenter> presenterProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(IncomeFromListActivity instance) {
        // The provider get() calls happen here, so constructing the injector itself creates no
        // presenter or layout manager.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
    }

    /**
     * Assigns the activity's layoutManager field directly; the field must be accessible from this
     * package.
     */
    public static void injectLayoutManager(IncomeFromListActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
