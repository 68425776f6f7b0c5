/*
 * Looks up IncomeFromHeaderView's six bound views in the inflated header by id and assigns them to
 * its fields; unbind sets them back to null. The header's filterTabs array keeps its own
 * references, which unbind does not clear.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class IncomeFromHeaderView_ViewBinding implements Unbinder {
  private IncomeFromHeaderView target;

  @UiThread
  public IncomeFromHeaderView_ViewBinding(IncomeFromHeaderView target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvEarningsExpend = Utils.findRequiredViewAsType(source, R.id.tvEarningsExpend, "field 'tvEarningsExpend'", TextView.class);
    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tvFilter1, "field 'tvFilter1'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tvFilter2, "field 'tvFilter2'", TextView.class);
    target.tvFilter3 = Utils.findRequiredViewAsType(source, R.id.tvFilter3, "field 'tvFilter3'", TextView.class);
    // ivSelectDate is checked as an ImageView, unlike the TextView lookups above, so any other
    // view type under that id makes the lookup throw.
    target.ivSelectDate = Utils.findRequiredViewAsType(source, R.id.ivSelectDate, "field 'ivSelectDate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFromHeaderView target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvEarningsExpend = null;
    target.tvFilter1 = null;
    target.tvFilter2 = null;
    target.tvFilter3 = null;
    target.ivSelectDate = null;
  }
}
