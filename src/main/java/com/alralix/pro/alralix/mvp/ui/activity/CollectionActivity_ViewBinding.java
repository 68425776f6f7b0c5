/*
 * Binds the collection screen's list, back icon and empty-data label from an inflated view onto
 * the activity's fields, and routes back-icon taps to the activity's back(View). The constructor
 * does every lookup at once and throws if a required id is missing or has the wrong view type;
 * unbind reverses all of it in one pass.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View viewIvBack;

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.srvListView = Utils.findRequiredViewAsType(source, R.id.srv_main_list, "field 'srvListView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvListView = null;
    target.ivBack = null;
    target.tvNoData = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
