/*
 * Resolves the four views CircleListHolder needs from the row layout by id, checks each one's
 * type, and stores them in the holder's fields; unbind nulls those fields and drops the holder
 * reference.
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

public class CircleListHolder_ViewBinding implements Unbinder {
  private CircleListHolder target;

  @UiThread
  public CircleListHolder_ViewBinding(CircleListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view is not of the given class, so a layout mismatch shows up at bind
    // time.
    target.ivCircleListItemAvatar = Utils.findRequiredViewAsType(source, R.id.iv_circle_list_item_avatar, "field 'ivCircleListItemAvatar'", ImageView.class);
    target.ivAuthOrVIPTag = Utils.findRequiredViewAsType(source, R.id.iv_circle_list_item_vip_or_auth_tag, "field 'ivAuthOrVIPTag'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_list_item_content, "field 'tvContent'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_list_item_create_time, "field 'tvPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircleListItemAvatar = null;
    target.ivAuthOrVIPTag = null;
    target.tvContent = null;
    target.tvPublishTime = null;
  }
}
