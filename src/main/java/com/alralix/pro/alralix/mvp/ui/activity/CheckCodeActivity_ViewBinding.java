/*
 * Finds the activity's back label and code list by id, stores them in its fields, and nulls them
 * again on unbind. If a view is missing or has the wrong type, construction fails at once.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'tvBack'", TextView.class);
    target.rvCodes = Utils.findRequiredViewAsType(source, R.id.rv_check_code_list, "field 'rvCodes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCodeActivity target = this.target;
    // Unbind is one-shot; a second call finds the target already cleared and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.rvCodes = null;
  }
}
