/*
 * Fills ServiceOrPrivacyActivity's back icon, title and WebView fields from its layout, and routes
 * clicks on the back icon to the activity's onClick through a debouncing listener. unbind reverses
 * this: it nulls the three fields, then detaches that listener through the view reference kept in
 * viewIvBack, and throws on a second call.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

@SuppressWarnings("SpellCheckingInspection")
public class ServiceOrPrivacyActivity_ViewBinding implements Unbinder {
  private ServiceOrPrivacyActivity target;

  /**
   * unbind nulls the activity's ivBack field first, so this separate reference is what lets the
   * listener still be removed.
   */
  private View viewIvBack;

  @UiThread
  public ServiceOrPrivacyActivity_ViewBinding(final ServiceOrPrivacyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its next
    // message, so a double tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_or_privacy_title, "field 'tvTitle'", TextView.class);
    target.wvPaper = Utils.findRequiredViewAsType(source, R.id.wv_paper, "field 'wvPaper'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wvPaper = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
