/*
 * Binds ChangePasswordActivity's six annotated views from the given root by id and declared type,
 * and nulls them on unbind. The three password edit texts are not bound here; the activity finds
 * them itself in initData. Clearing the target first makes a second unbind throw
 * IllegalStateException.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The activity looks up the title and save views again in initData before setting their text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_password_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The text-input layouts are bound here, but ChangePasswordActivity reads its entries from the
    // edit texts it finds itself.
    target.tilChangePasswordOriginPassword = Utils.findRequiredViewAsType(source, R.id.til_change_password_origin_password, "field 'tilChangePasswordOriginPassword'", TextInputLayout.class);
    target.tilChangePasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.til_change_password_new_password, "field 'tilChangePasswordNewPassword'", TextInputLayout.class);
    target.tilChangePasswordConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_change_password_confirm_password, "field 'tilChangePasswordConfirmPassword'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after the target is detached, so the activity no longer holds its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tilChangePasswordOriginPassword = null;
    target.tilChangePasswordNewPassword = null;
    target.tilChangePasswordConfirmPassword = null;
  }
}
