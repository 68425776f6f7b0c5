/*
 * Binds LoginActivity's five button views by id and clears them on unbind; it attaches no click
 * listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from source or the view has
    // another type. The three platform icons must be ImageViews, and the phone and register
    // entries must be TextViews.
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    target.ivQQLogin = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'ivQQLogin'", ImageView.class);
    target.ivWeiboLogin = Utils.findRequiredViewAsType(source, R.id.iv_weibo_login, "field 'ivWeiboLogin'", ImageView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because target is cleared first, before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneLogin = null;
    target.ivWechatLogin = null;
    target.ivQQLogin = null;
    target.ivWeiboLogin = null;
    target.tvRegister = null;
  }
}
