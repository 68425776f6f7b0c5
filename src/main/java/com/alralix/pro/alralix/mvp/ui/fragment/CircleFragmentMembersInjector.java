/*
 * Sets a CircleFragment's presenter and adapter, each drawn from its provider once per
 * injectMembers call, with the presenter written through the base-fragment helper.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.mvp.presenter.CirclePresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CircleFragmentMembersInjector implements MembersInjector<CircleFragment> {
	private Provider<CirclePresenter> presenterProvider;
	private Provider<CircleAdapter> adapterProvider;

	public CircleFragmentMembersInjector(
			Provider<CirclePresenter> presenterProvider,
			Provider<CircleAdapter> adapterProvider) {
		this.presenterProvider = presenterProvider;
		this.adapterProvider = adapterProvider;
	}


	@Override
	public void injectMembers(CircleFragment circleFragment) {
		// The presenter is written through the base helper because its field sits on BaseFragment.
		BaseFragment_MembersInjector.injectMPresenter(circleFragment, presenterProvider.get());
		injectAdapter(circleFragment, adapterProvider.get());
	}

	/**
	 * Writes the adapter field directly, as given.
	 */
	public static void injectAdapter(CircleFragment instance, CircleAdapter adapter) {
		instance.adapter = adapter;
	}
}
