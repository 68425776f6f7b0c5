/*
 * Binds the photo-confirm screen's six views onto the activity's fields by id and type, and clears
 * them again in unbind. It attaches no click listeners.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class ConfirmSelectedPhotoActivity_ViewBinding implements Unbinder {
  private ConfirmSelectedPhotoActivity target;

  @UiThread
  public ConfirmSelectedPhotoActivity_ViewBinding(ConfirmSelectedPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // the message names the quoted field.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_selected_photo_cancel, "field 'tvCancel'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_confirm_selected_photo_photo, "field 'ivPhoto'", ImageView.class);
    target.cbDestroyLimited = Utils.findRequiredViewAsType(source, R.id.cb_confirm_selected_photo_destroy_limited, "field 'cbDestroyLimited'", CheckBox.class);
    target.cbRedPackage = Utils.findRequiredViewAsType(source, R.id.cb_confirm_selected_photo_red_package, "field 'cbRedPackage'", CheckBox.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm_selected_photo_sure, "field 'tvSure'", TextView.class);
    target.tvReselect = Utils.findRequiredViewAsType(source, R.id.tv_reselect_photo, "field 'tvReselect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSelectedPhotoActivity target = this.target;
    // this.target is cleared before the fields, so any repeat call to unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.ivPhoto = null;
    target.cbDestroyLimited = null;
    target.cbRedPackage = null;
    target.tvSure = null;
    target.tvReselect = null;
  }
}
