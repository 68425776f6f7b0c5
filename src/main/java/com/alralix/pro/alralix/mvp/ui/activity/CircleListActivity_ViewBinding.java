/*
 * Finds the activity's title, back icon, list and no-data label by id, stores them in its fields,
 * and nulls them again on unbind. If a view is missing or has the wrong type, construction fails
 * at once.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  @UiThread
  public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout using another widget class under one of
    // these ids fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.srvCircleList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'srvCircleList'", SuperRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListActivity target = this.target;
    // Unbind is one-shot; after the first call the target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.srvCircleList = null;
    target.tvNoData = null;
  }
}
