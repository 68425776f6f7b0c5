/*
 * Butter Knife binding for PersonalPublishActivity. The constructor finds the list, back button,
 * empty-state text, title and right-hand button by id in source and writes them into the
 * activity's fields. unbind() nulls those fields and the stored target, and a second call throws
 * IllegalStateException.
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

public class PersonalPublishActivity_ViewBinding implements Unbinder {
  private PersonalPublishActivity target;

  @UiThread
  public PersonalPublishActivity_ViewBinding(PersonalPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested type,
    // so the layout must keep all five ids.
    target.srvListView = Utils.findRequiredViewAsType(source, R.id.srv_main_list, "field 'srvListView'", SuperRecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tvTitle'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPublishActivity target = this.target;
    // The target becomes null after the first unbind, so any repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvListView = null;
    target.ivBack = null;
    target.tvNoData = null;
    target.tvTitle = null;
    target.tvRightButton = null;
  }
}
