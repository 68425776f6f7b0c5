/*
 * Binds the two views of AuthFragment by id when the fragment's view is created, writing straight
 * into its non-private fields, and clears them again in unbind.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

/**
 * findRequiredView throws if the layout lacks either id, and the list view must also be a
 * SuperRecyclerView.
 */
public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  @UiThread
  public AuthFragment_ViewBinding(AuthFragment target, View source) {
    // The target is kept so that unbind can null the same fragment's fields later.
    this.target = target;

    // findRequiredView throws if the id is missing; the message string names the field in that
    // error.
    target.vNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'vNoData'");
    target.srvListView = Utils.findRequiredViewAsType(source, R.id.srv_fragment_main, "field 'srvListView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFragment target = this.target;
    // unbind can run only once. A second call throws, and clearing the fields drops the fragment's
    // hold on the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNoData = null;
    target.srvListView = null;
  }
}
