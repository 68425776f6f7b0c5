/*
 * Finds BindPhoneActivity's four annotated views by id in the given root, casts each to its
 * declared type and assigns it, then nulls them all on unbind. Clearing the target first makes a
 * repeated unbind throw IllegalStateException.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // A lookup fails with the quoted field name in its message if the id is missing or the type
    // does not match.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_phone, "field 'etPhone'", TextInputEditText.class);
    target.etIdentificationCode = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_identification, "field 'etIdentificationCode'", TextInputEditText.class);
    target.tvIdentificationCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send_identification, "field 'tvIdentificationCode'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after the target is detached, so the views can be released.
    target.etPhone = null;
    target.etIdentificationCode = null;
    target.tvIdentificationCode = null;
    target.tvNext = null;
  }
}
