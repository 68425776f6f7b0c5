/*
 * Binds the six row containers of a SystemMessageFragment by resource id when constructed and
 * clears them again in unbind. Every lookup is required and cast to RelativeLayout. A missing or
 * differently typed row in the layout therefore makes construction fail with an exception naming
 * the field. unbind may be called once only.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    // Lookup order differs from the fragment's field order; only the pairing of id and field
    // matters.
    target.rlCheckRequestMessage = Utils.findRequiredViewAsType(source, R.id.rl_check_request_message_container, "field 'rlCheckRequestMessage'", RelativeLayout.class);
    target.rlEvaluationMessage = Utils.findRequiredViewAsType(source, R.id.rl_evaluation_message_container, "field 'rlEvaluationMessage'", RelativeLayout.class);
    target.rlOrderMessage = Utils.findRequiredViewAsType(source, R.id.rl_order_message_container, "field 'rlOrderMessage'", RelativeLayout.class);
    target.rlSystemMessage = Utils.findRequiredViewAsType(source, R.id.rl_system_message_container, "field 'rlSystemMessage'", RelativeLayout.class);
    target.rlCirclePublishMessage = Utils.findRequiredViewAsType(source, R.id.rl_circle_publish_message_container, "field 'rlCirclePublishMessage'", RelativeLayout.class);
    target.rlCircleOperateMessage = Utils.findRequiredViewAsType(source, R.id.rl_circle_operate_message_container, "field 'rlCircleOperateMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the rows releases the old view tree. Fragment code that touches a row after this
    // point sees null.
    target.rlCheckRequestMessage = null;
    target.rlEvaluationMessage = null;
    target.rlOrderMessage = null;
    target.rlSystemMessage = null;
    target.rlCirclePublishMessage = null;
    target.rlCircleOperateMessage = null;
  }
}
