/*
 * Completes a CollectionActivity by pulling a presenter, a layout manager and an RxPermissions
 * object from three providers and writing them into its fields.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.CollectionPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CollectionActivity_MembersInjector implements MembersInjector<CollectionActivity> {
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<CollectionPresenter> presenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    public CollectionActivity_MembersInjector(
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<CollectionPresenter> presenterProvider,
            Provider<RxPermissions> rxPermissionsProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.presenterProvider = presenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(CollectionActivity instance) {
        // The order is presenter through the base activity's injector, then layout manager, then
        // permissions; each provider is queried once per injectMembers call.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    /**
     * Assigns the layout manager field directly; the field must be reachable from this package.
     */
    public static void injectLayoutManager(CollectionActivity instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }

    /**
     * Uses the same pattern for the permissions helper, callable without building an injector;
     * whatever the provider returned, null included, is stored.
     */
    public static void injectRxPermissions(CollectionActivity instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
