/*
 * Looks up the back icon, the request list and the no-data text of SeeRequestActivity's layout by
 * id and stores them in its fields; unbind clears them again. Only field lookups happen here, with
 * no click listeners attached, so any click handling comes from the activity itself.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

@SuppressWarnings("SpellCheckingInspection")
public class SeeRequestActivity_ViewBinding implements Unbinder {
  private SeeRequestActivity target;

  @UiThread
  public SeeRequestActivity_ViewBinding(SeeRequestActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_see_request_list, "field 'rvList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeRequestActivity target = this.target;
    // target doubles as the already-unbound flag and is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    target.tvNoData = null;
  }
}
