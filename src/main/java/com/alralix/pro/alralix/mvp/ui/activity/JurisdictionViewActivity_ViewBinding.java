/*
 * Binds and clears the single back-button field of JurisdictionViewActivity.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class JurisdictionViewActivity_ViewBinding implements Unbinder {
  private JurisdictionViewActivity target;

  @UiThread
  public JurisdictionViewActivity_ViewBinding(JurisdictionViewActivity target, View source) {
    this.target = target;

    // Throws if iv_back is absent from source or is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JurisdictionViewActivity target = this.target;
    // target doubles as the bound flag: null means already unbound, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
