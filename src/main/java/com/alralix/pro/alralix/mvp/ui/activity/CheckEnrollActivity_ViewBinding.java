/*
 * Finds the activity's list, no-data view and title by id, stores them in its fields, and nulls
 * them again on unbind. If a view is missing or has the wrong type, construction fails.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

public class CheckEnrollActivity_ViewBinding implements Unbinder {
  private CheckEnrollActivity target;

  @UiThread
  public CheckEnrollActivity_ViewBinding(CheckEnrollActivity target, View source) {
    this.target = target;

    target.srvListView = Utils.findRequiredViewAsType(source, R.id.srv_main_list, "field 'srvListView'", SuperRecyclerView.class);
    // Bound as a plain View, so any widget type with this id is accepted; the activity only uses
    // its visibility and click listener.
    target.vNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'vNoData'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckEnrollActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvListView = null;
    target.vNoData = null;
    target.tvTitle = null;
  }
}
