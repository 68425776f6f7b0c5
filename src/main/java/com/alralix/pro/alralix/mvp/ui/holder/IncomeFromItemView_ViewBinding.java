/*
 * Binds IncomeFromItemView's remark, time and money TextViews from the row view by id; unbind
 * nulls those fields and may be called only once.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class IncomeFromItemView_ViewBinding implements Unbinder {
  private IncomeFromItemView target;

  @UiThread
  public IncomeFromItemView_ViewBinding(IncomeFromItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the row layout lacks the id or
    // holds a non-TextView under it.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFromItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAddTime = null;
    target.tvMoney = null;
  }
}
