/*
 * Binds RegisterActivity's six view fields to views in the layout by id, and sets them back to
 * null on unbind. Each lookup throws if its id is missing or the view has a different type, and
 * the message names the field.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been released.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.tvPhoneRegister = Utils.findRequiredViewAsType(source, R.id.tv_phone_register, "field 'tvPhoneRegister'", TextView.class);
    target.ivWechatRegister = Utils.findRequiredViewAsType(source, R.id.iv_wechat_register, "field 'ivWechatRegister'", ImageView.class);
    target.ivQQRegister = Utils.findRequiredViewAsType(source, R.id.iv_qq_register, "field 'ivQQRegister'", ImageView.class);
    target.ivWeiboRegister = Utils.findRequiredViewAsType(source, R.id.iv_weibo_register, "field 'ivWeiboRegister'", ImageView.class);
    target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_register_service_term, "field 'tvServiceTerm'", TextView.class);
    target.tvPrivacyTerm = Utils.findRequiredViewAsType(source, R.id.tv_register_privacy_term, "field 'tvPrivacyTerm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneRegister = null;
    target.ivWechatRegister = null;
    target.ivQQRegister = null;
    target.ivWeiboRegister = null;
    target.tvServiceTerm = null;
    target.tvPrivacyTerm = null;
  }
}
