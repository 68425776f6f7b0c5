/*
 * Connects AuthActivity's annotated view fields to views found by id in a given root view, and
 * clears them again on unbind. The constructor looks up each required view and casts it to the
 * field's type. unbind drops its reference to the activity first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    // Each Utils.findRequired lookup fails with a message naming the quoted field when the id is
    // absent or the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tlTabsContainer = Utils.findRequiredViewAsType(source, R.id.tl_auth_type_tab_container, "field 'tlTabsContainer'", TabLayout.class);
    target.vPhotoAuth = Utils.findRequiredView(source, R.id.cl_photo_auth, "field 'vPhotoAuth'");
    target.vVideoAuth = Utils.findRequiredView(source, R.id.cl_video_auth, "field 'vVideoAuth'");
    target.tvUploadPic = Utils.findRequiredViewAsType(source, R.id.tv_auth_upload_photo, "field 'tvUploadPic'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_auth_code, "field 'tvCode'", TextView.class);
    target.ivCustomerServiceQRCode = Utils.findRequiredViewAsType(source, R.id.iv_video_auth_wechet_qrcode, "field 'ivCustomerServiceQRCode'", ImageView.class);
    target.tvShowSample = Utils.findRequiredViewAsType(source, R.id.tv_show_auth_sample_img, "field 'tvShowSample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A null target means unbind already ran; throwing here guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on.
    target.ivBack = null;
    target.tlTabsContainer = null;
    target.vPhotoAuth = null;
    target.vVideoAuth = null;
    target.tvUploadPic = null;
    target.tvCode = null;
    target.ivCustomerServiceQRCode = null;
    target.tvShowSample = null;
  }
}
