/*
 * Binds UserFragment's views by id on construction and routes the location, search and
 * tip-continue views to the fragment's onClick through debouncing listeners. The three clickable
 * views are kept so unbind can remove their listeners; unbind also nulls every bound field and
 * then refuses a second call.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class UserFragment_ViewBinding implements Unbinder {
	private UserFragment target;

	/**
	 * Kept only so unbind can remove the click listeners set in the constructor.
	 */
	private View locationView;
	private View searchView;
	private View tipContinueView;

	@UiThread
	public UserFragment_ViewBinding(final UserFragment target, View source) {
		this.target = target;

		View view;
		// Fails with the given description if the id is missing from the layout, naming both the
		// field and the method.
		view = Utils.findRequiredView(source, R.id.tv_main_top_location, "field 'tvLocation' and method 'onClick'");
		target.tvLocation = Utils.castView(view, R.id.tv_main_top_location, "field 'tvLocation'", TextView.class);
		locationView = view;
		// DebouncingOnClickListener passes the click on to the fragment's shared onClick, which
		// switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tlPageTabs = Utils.findRequiredViewAsType(source, R.id.tl_main_top_tabs, "field 'tlPageTabs'", TabLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_main_top_search, "field 'ivSearch' and method 'onClick'");
		target.ivSearch = Utils.castView(view, R.id.iv_main_top_search, "field 'ivSearch'", ImageView.class);
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'vpContainer'", ViewPager.class);
		target.rlVIPOutOfDateTipContainer = Utils.findRequiredViewAsType(source, R.id.rl_vip_out_of_date_tip_container, "field 'rlVIPOutOfDateTipContainer'", RelativeLayout.class);
		target.tvVIPOutOfDateTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_out_of_date_tip, "field 'tvVIPOutOfDateTip'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_vip_out_of_date_tip_continue, "field 'tvVIPOutOfDateContinue' and method 'onClick'");
		target.tvVIPOutOfDateContinue = Utils.castView(view, R.id.tv_vip_out_of_date_tip_continue, "field 'tvVIPOutOfDateContinue'", TextView.class);
		tipContinueView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UserFragment target = this.target;
		// A null target means unbind already ran, so a second call throws instead of silently
		// doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvLocation = null;
		target.tlPageTabs = null;
		target.ivSearch = null;
		target.vpContainer = null;
		target.rlVIPOutOfDateTipContainer = null;
		target.tvVIPOutOfDateTip = null;
		target.tvVIPOutOfDateContinue = null;

		// Listeners are removed before the views are dropped so the views no longer hold the
		// fragment through onClick.
		locationView.setOnClickListener(null);
		locationView = null;
		searchView.setOnClickListener(null);
		searchView = null;
		tipContinueView.setOnClickListener(null);
		tipContinueView = null;
	}
}
