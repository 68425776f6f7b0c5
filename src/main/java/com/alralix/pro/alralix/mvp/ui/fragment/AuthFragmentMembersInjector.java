/*
 * Fills an AuthFragment's injected fields from three providers: the presenter through the shared
 * base-fragment helper, then the layout manager and permission helper through this class's static
 * setters. Providers are stored at construction and asked for a value on each injectMembers call,
 * so their own scoping decides whether fragments share instances.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.mvp.presenter.AuthUsersPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthFragmentMembersInjector implements MembersInjector<AuthFragment> {
	private Provider<AuthUsersPresenter> presenterProvider;
	private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
	private Provider<RxPermissions> rxPermissionsProvider;

	public AuthFragmentMembersInjector(
			Provider<AuthUsersPresenter> presenterProvider,
			Provider<RecyclerView.LayoutManager> layoutManagerProvider,
			Provider<RxPermissions> rxPermissionsProvider) {
		this.presenterProvider = presenterProvider;
		this.layoutManagerProvider = layoutManagerProvider;
		this.rxPermissionsProvider = rxPermissionsProvider;
	}

	@Override
	public void injectMembers(AuthFragment authFragment) {
		// The presenter goes through BaseFragment_MembersInjector because its field lives on the
		// base fragment, not on AuthFragment.
		BaseFragment_MembersInjector.injectMPresenter(authFragment, presenterProvider.get());
		injectLayoutManager(authFragment, layoutManagerProvider.get());
		injectRxPermissions(authFragment, rxPermissionsProvider.get());
	}

	/**
	 * Static so the field can be set without providers; the value is written as given, with no
	 * null check.
	 */
	public static void injectLayoutManager(AuthFragment instance, RecyclerView.LayoutManager layoutManager) {
		instance.layoutManager = layoutManager;
	}

	public static void injectRxPermissions(AuthFragment instance, RxPermissions rxPermissions) {
		instance.rxPermissions = rxPermissions;
	}
}
