/*
 * Fills a NewFragment's presenter, layout manager and permission helper from providers held since
 * construction. The presenter goes through the shared base-fragment helper and the other two
 * through this class's static setters. Each injectMembers call asks every provider again, so their
 * scoping decides instance sharing.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.mvp.presenter.NewUsersPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewFragmentMembersInjector implements MembersInjector<NewFragment> {
	private Provider<NewUsersPresenter> presenterProvider;
	private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
	private Provider<RxPermissions> rxPermissionsProvider;

	public NewFragmentMembersInjector(
			Provider<NewUsersPresenter> presenterProvider,
			Provider<RecyclerView.LayoutManager> layoutManagerProvider,
			Provider<RxPermissions> rxPermissionsProvider) {
		this.presenterProvider = presenterProvider;
		this.layoutManagerProvider = layoutManagerProvider;
		this.rxPermissionsProvider = rxPermissionsProvider;
	}

	@Override
	public void injectMembers(NewFragment newFragment) {
		// The presenter field belongs to BaseFragment, hence the shared helper rather than a local
		// setter.
		BaseFragment_MembersInjector.injectMPresenter(newFragment, presenterProvider.get());
		injectLayoutManager(newFragment, layoutManagerProvider.get());
		injectRxPermissions(newFragment, rxPermissionsProvider.get());
	}

	/**
	 * Static so the field can be set without a provider; the value is stored as given.
	 */
	public static void injectLayoutManager(NewFragment instance, RecyclerView.LayoutManager layoutManager) {
		instance.layoutManager = layoutManager;
	}

	public static void injectRxPermissions(NewFragment instance, RxPermissions rxPermissions) {
		instance.rxPermissions = rxPermissions;
	}
}
