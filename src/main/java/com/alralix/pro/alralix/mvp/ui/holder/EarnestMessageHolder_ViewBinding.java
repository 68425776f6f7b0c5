/*
 * Connects an EarnestMessageHolder's three text fields to the views with matching ids inside an
 * item view, and later clears them. Build it once per holder and view; unbind may then run only
 * once.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EarnestMessageHolder_ViewBinding implements Unbinder {
  private EarnestMessageHolder target;

  @UiThread
  public EarnestMessageHolder_ViewBinding(EarnestMessageHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_message_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_system_message_tip, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_system_message_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnestMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
