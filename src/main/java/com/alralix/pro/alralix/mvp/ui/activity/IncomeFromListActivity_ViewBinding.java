/*
 * Finds the four views of IncomeFromListActivity inside a root view and stores them in its fields,
 * and unbind nulls them again. findRequiredViewAsType throws when an id is absent or the view has
 * another type, putting the given field description in the message, so a layout lacking any of
 * these ids fails at construction.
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

public class IncomeFromListActivity_ViewBinding implements Unbinder {
  private IncomeFromListActivity target;

  @UiThread
  public IncomeFromListActivity_ViewBinding(IncomeFromListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_see_request_list, "field 'rvList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_see_request_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFromListActivity target = this.target;
    // A second unbind throws here because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
