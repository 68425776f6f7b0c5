/*
 * Supplies an EarnestMessageActivity with its presenter and list layout manager, read from the two
 * providers passed to the constructor.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.EarnestMessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EarnestMessageActivity_MembersInjector implements MembersInjector<EarnestMessageActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<EarnestMessagePresenter> presenterProvider;

    public EarnestMessageActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<EarnestMessagePresenter> presenterProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EarnestMessageActivity instance) {
        // The presenter goes into the base activity first through its shared injector; the layout
        // manager follows through this class's own setter.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
    }

    /**
     * A static setter that writes the layoutManager field as given, without checking for null.
     */
    public static void injectLayoutManager(EarnestMessageActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
