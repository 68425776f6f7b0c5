/*
 * Attaches SeeRequestHolder's seven TextViews, from the title to the deny button, to the views
 * with those ids in the request row, and releases them in unbind. setData and the holder's click
 * routing read these fields, so binding must happen before the first setData.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class SeeRequestHolder_ViewBinding implements Unbinder {
  private SeeRequestHolder target;

  @UiThread
  public SeeRequestHolder_ViewBinding(SeeRequestHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_title, "field 'tvTitle'", TextView.class);
    target.tvAcceptTag = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_accept_tag, "field 'tvAcceptTag'", TextView.class);
    target.tvContentTip = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_tip, "field 'tvContentTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_time, "field 'tvTime'", TextView.class);
    target.tvHisPhoto = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_his_photo, "field 'tvHisPhoto'", TextView.class);
    // The accept and deny lookups use the same ids that onItemClick compares with v.getId().
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_accept, "field 'tvAccept'", TextView.class);
    target.tvDeny = Utils.findRequiredViewAsType(source, R.id.tv_item_see_request_deny, "field 'tvDeny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeRequestHolder target = this.target;
    // Only one unbind is allowed; a repeat throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAcceptTag = null;
    target.tvContentTip = null;
    target.tvTime = null;
    target.tvHisPhoto = null;
    target.tvAccept = null;
    target.tvDeny = null;
  }
}
