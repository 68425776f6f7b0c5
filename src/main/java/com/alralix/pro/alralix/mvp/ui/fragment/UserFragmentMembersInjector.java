/*
 * Sets a UserFragment's presenter through the base-fragment helper and its pager adapter through a
 * static setter, each provider asked once per injectMembers call.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.mvp.presenter.UserPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.FragmentListAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserFragmentMembersInjector implements MembersInjector<UserFragment> {
	private Provider<UserPresenter> presenterProvider;
	private Provider<FragmentListAdapter> adapterProvider;

	public UserFragmentMembersInjector(
			Provider<UserPresenter> presenterProvider,
			Provider<FragmentListAdapter> adapterProvider) {
		this.presenterProvider = presenterProvider;
		this.adapterProvider = adapterProvider;
	}


	@Override
	public void injectMembers(UserFragment userFragment) {
		// The presenter must be set before use because initData calls it straight after injection.
		BaseFragment_MembersInjector.injectMPresenter(userFragment, presenterProvider.get());
		injectAdapter(userFragment, adapterProvider.get());
	}

	/**
	 * Writes the adapter field directly, as given.
	 */
	public static void injectAdapter(UserFragment instance, FragmentListAdapter adapter) {
		instance.adapter = adapter;
	}
}
