/*
 * Binds LockMessageActivity's notification container and routes its clicks to viewClick, keeping
 * the view so unbind can detach the listener.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class LockMessageActivity_ViewBinding implements Unbinder {
  private LockMessageActivity target;

  private View containerView;

  @UiThread
  public LockMessageActivity_ViewBinding(final LockMessageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.cl_lock_notification_container, "field 'clLockContainer' and method 'viewClick'");
    target.clLockContainer = Utils.castView(view, R.id.cl_lock_notification_container, "field 'clLockContainer'", ConstraintLayout.class);
    containerView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clLockContainer = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
