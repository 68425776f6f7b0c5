/*
 * Binds the conversation screen's back icon, title and QR-code icon onto the activity, and routes
 * taps on the two icons to onBack and goQRCode. The clickable views are kept in their own fields
 * so unbind can detach their listeners after clearing the activity's references.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View viewIvBack;

  private View viewIvCustomerServiceQrcode;

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous tap
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_conversation_title, "field 'tvTitle'", TextView.class);
    // The view variable is reused here; viewIvBack already holds the back icon, so reassigning
    // view loses nothing.
    view = Utils.findRequiredView(source, R.id.iv_customer_service_qrcode, "field 'ivCustomerServiceQRCode' and method 'goQRCode'");
    target.ivCustomerServiceQRCode = Utils.castView(view, R.id.iv_customer_service_qrcode, "field 'ivCustomerServiceQRCode'", ImageView.class);
    viewIvCustomerServiceQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goQRCode(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws rather than detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCustomerServiceQRCode = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCustomerServiceQrcode.setOnClickListener(null);
    viewIvCustomerServiceQrcode = null;
  }
}
