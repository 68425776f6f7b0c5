/*
 * Butter Knife binding for PayWebViewActivity. The constructor looks up the back button, WebView
 * and progress bar by id in source and assigns them to the activity's fields. unbind() nulls those
 * fields and the stored target, so calling it a second time throws.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class PayWebViewActivity_ViewBinding implements Unbinder {
  private PayWebViewActivity target;

  @UiThread
  public PayWebViewActivity_ViewBinding(PayWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so layout changes must keep these ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.wvPay = Utils.findRequiredViewAsType(source, R.id.wv_pay, "field 'wvPay'", WebView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebViewActivity target = this.target;
    // The target is cleared on the first unbind, which makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.wvPay = null;
    target.pbLoading = null;
  }
}
