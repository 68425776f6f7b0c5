/*
 * Looks up EvaluationMessageHolder's title, content and time TextViews in an item view by id and
 * stores them on the holder; unbind later sets them back to null.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EvaluationMessageHolder_ViewBinding implements Unbinder {
  private EvaluationMessageHolder target;

  @UiThread
  public EvaluationMessageHolder_ViewBinding(EvaluationMessageHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_message_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_system_message_tip, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_system_message_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationMessageHolder target = this.target;
    // A second unbind throws because the first one cleared target; the holder's fields are nulled
    // so it no longer refers to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
