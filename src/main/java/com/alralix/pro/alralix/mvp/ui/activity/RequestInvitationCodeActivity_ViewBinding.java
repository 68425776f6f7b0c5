/*
 * Looks up the views of the RequestInvitationCodeActivity layout by id, casts them to their widget
 * types and stores them in the activity's fields. It also routes clicks on the back icon and on
 * the upload-request text to the activity's onClick. The constructor does all of the binding at
 * once. unbind later nulls the same fields and detaches the two click listeners, and it may run
 * only once per binding. Every lookup is a required one, so a layout that lacks any of these ids
 * fails while this object is being built instead of leaving a field null.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class RequestInvitationCodeActivity_ViewBinding implements Unbinder {
  private RequestInvitationCodeActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own ivBack field has
   * been nulled.
   */
  private View viewIvBack;

  private View viewTvUploadRequest;

  @UiThread
  public RequestInvitationCodeActivity_ViewBinding(final RequestInvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error that is raised when source has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its next
    // message, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views go to the same onClick method, which receives the clicked view.
        target.onClick(v);
      }
    });
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_request_invitation_code_place, "field 'tvPlace'", TextView.class);
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.et_request_invitation_code_channel, "field 'etChannel'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_request_invitation_code_wechat, "field 'etWechat'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_request_invitation_code_recommend, "field 'etRecommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_request, "field 'tvRequest' and method 'onClick'");
    target.tvRequest = Utils.castView(view, R.id.tv_upload_request, "field 'tvRequest'", TextView.class);
    viewTvUploadRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPhoneContainer = Utils.findRequiredViewAsType(source, R.id.rl_request_invitation_code_phone_container, "field 'rlPhoneContainer'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_request_invitation_code_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestInvitationCodeActivity target = this.target;
    // target doubles as the already-unbound flag, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPlace = null;
    target.etChannel = null;
    target.etWechat = null;
    target.etRecommend = null;
    target.tvRequest = null;
    target.rlPhoneContainer = null;
    target.etPhone = null;

    // Listeners are detached only after the fields are nulled, which works because the views are
    // reached through the saved references rather than through the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvUploadRequest.setOnClickListener(null);
    viewTvUploadRequest = null;
  }
}
