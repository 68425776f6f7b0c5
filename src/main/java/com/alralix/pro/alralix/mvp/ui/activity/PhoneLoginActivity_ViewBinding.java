/*
 * Binds the four views of PhoneLoginActivity's login layout into its fields and clears them again.
 * The constructor must run on the UI thread after the layout is inflated, because each field is
 * looked up under the given source view by id and cast to its declared type. unbind drops the
 * activity reference first and then nulls every bound field.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.tilPhoneLoginPhone = Utils.findRequiredViewAsType(source, R.id.til_login_phone_phone, "field 'tilPhoneLoginPhone'", TextInputLayout.class);
    target.tilPhoneLoginPassword = Utils.findRequiredViewAsType(source, R.id.til_login_phone_password, "field 'tilPhoneLoginPassword'", TextInputLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_login, "field 'tvLogin'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_forget, "field 'tvForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPhoneLoginPhone = null;
    target.tilPhoneLoginPassword = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
  }
}
