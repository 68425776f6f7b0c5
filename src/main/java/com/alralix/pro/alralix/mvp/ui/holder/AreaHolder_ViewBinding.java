/*
 * Connects AreaHolder's text field to the row's tv_simple_text view when constructed, and clears
 * that field again in unbind, which may run only once per binding object.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class AreaHolder_ViewBinding implements Unbinder {
  private AreaHolder target;

  @UiThread
  public AreaHolder_ViewBinding(AreaHolder target, View source) {
    this.target = target;

    target.tvSimpleText = Utils.findRequiredViewAsType(source, R.id.tv_simple_text, "field 'tvSimpleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleText = null;
  }
}
