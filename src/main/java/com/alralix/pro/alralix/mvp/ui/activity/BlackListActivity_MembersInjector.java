/*
 * Fills a BlackListActivity's injected fields from two providers: the presenter goes in through
 * the base activity's injector, and the layout manager goes in through the static setter below.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.BlackListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BlackListActivity_MembersInjector implements MembersInjector<BlackListActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<BlackListPresenter> presenterProvider;

    public BlackListActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<BlackListPresenter> presenterProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BlackListActivity instance) {
        // The presenter is set before the layout manager, and each call pulls values from the
        // providers again, so a second injection reassigns both fields.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
    }

    /**
     * This is static so a component can assign the field directly; layoutManager must be reachable
     * from this package, and null is stored as given.
     */
    public static void injectLayoutManager(BlackListActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
