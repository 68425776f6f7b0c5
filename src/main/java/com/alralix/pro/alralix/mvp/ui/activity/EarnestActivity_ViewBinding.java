/*
 * Finds the views of EarnestActivity's layout, stores them in its fields and sends back-button
 * taps to back(). unbind reverses this.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EarnestActivity_ViewBinding implements Unbinder {
  private EarnestActivity target;

  private View ivBackView;

  @UiThread
  public EarnestActivity_ViewBinding(final EarnestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view. The description string appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so back runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tlTabsContainer = Utils.findRequiredViewAsType(source, R.id.tl_earnest_list_tab_container, "field 'tlTabsContainer'", TabLayout.class);
    target.vpEarnest = Utils.findRequiredViewAsType(source, R.id.vp_earnest, "field 'vpEarnest'", ViewPager.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnestActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tlTabsContainer = null;
    target.vpEarnest = null;
    target.tvNoData = null;

    // Removing the listener stops the button from holding a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
