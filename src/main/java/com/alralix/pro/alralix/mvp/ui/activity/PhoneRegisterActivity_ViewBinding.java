/*
 * Fills PhoneRegisterActivity's eight annotated view fields from the inflated register layout and
 * releases them on unbind. Each field is found by id under the source view and cast to its
 * declared type, so the layout must contain every one of these ids with a matching view class.
 * unbind can run only once: it clears the stored activity first and then nulls each field the
 * constructor set, keeping the two lists in step.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  private PhoneRegisterActivity target;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target, View source) {
    this.target = target;

    target.tilRegisterPhone = Utils.findRequiredViewAsType(source, R.id.til_register_phone_phone, "field 'tilRegisterPhone'", TextInputLayout.class);
    target.tilRegisterPassword = Utils.findRequiredViewAsType(source, R.id.til_register_phone_password, "field 'tilRegisterPassword'", TextInputLayout.class);
    // This container is bound only as a LinearLayout; the activity's initData reads its child edit
    // text through this field.
    target.llRegisterIdentificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_register_phone_identification_container, "field 'llRegisterIdentificationContainer'", LinearLayout.class);
    target.tvGetIdentificationCode = Utils.findRequiredViewAsType(source, R.id.tv_register_phone_send_identification, "field 'tvGetIdentificationCode'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_register_phone_next, "field 'tvNext'", TextView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_register_phone_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    target.ivQQLogin = Utils.findRequiredViewAsType(source, R.id.iv_register_phone_qq_login, "field 'ivQQLogin'", ImageView.class);
    target.ivWeiboLogin = Utils.findRequiredViewAsType(source, R.id.iv_register_phone_weibo_login, "field 'ivWeiboLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated call hits the null check above.
    this.target = null;

    target.tilRegisterPhone = null;
    target.tilRegisterPassword = null;
    target.llRegisterIdentificationContainer = null;
    target.tvGetIdentificationCode = null;
    target.tvNext = null;
    target.ivWechatLogin = null;
    target.ivQQLogin = null;
    target.ivWeiboLogin = null;
  }
}
