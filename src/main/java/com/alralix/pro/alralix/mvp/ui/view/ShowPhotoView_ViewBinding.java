/*
 * Connects ShowPhotoView's annotated fields to the views found under source and sends clicks on
 * the become-VIP tip to onVipClick. ShowPhotoView binds itself, so target and source are the same
 * view. The constructor does all lookups, and each required lookup fails when its id is missing.
 * unbind reverses this once: it nulls the fields, detaches the click listener and throws if it is
 * called again.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class ShowPhotoView_ViewBinding implements Unbinder {
  private ShowPhotoView target;

  /**
   * Kept separately so unbind can still remove the listener after target's field has been nulled.
   */
  private View viewDestroyTipBeVip;

  @UiThread
  public ShowPhotoView_ViewBinding(final ShowPhotoView target, View source) {
    this.target = target;

    View view;
    target.rlDestroyTipContainer = Utils.findRequiredViewAsType(source, R.id.rl_type_destroy_tip_container, "field 'rlDestroyTipContainer'", RelativeLayout.class);
    // This view gets both a field and a click handler, so it is fetched untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_type_destroy_be_vip, "field 'tvDestroyTipBeVip' and method 'onVipClick'");
    target.tvDestroyTipBeVip = Utils.castView(view, R.id.tv_type_destroy_be_vip, "field 'tvDestroyTipBeVip'", TextView.class);
    viewDestroyTipBeVip = view;
    // The debouncing listener drops rapid repeat clicks before they reach onVipClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipClick(v);
      }
    });
    target.tvDestroyTipTxt = Utils.findRequiredViewAsType(source, R.id.tv_type_destroy_tip, "field 'tvDestroyTipTxt'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_type_img, "field 'ivPhoto'", ImageView.class);
    target.tvMask = Utils.findRequiredViewAsType(source, R.id.tv_type_mask, "field 'tvMask'", TextView.class);
    target.llTimeTickerContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_ticker_container, "field 'llTimeTickerContainer'", LinearLayout.class);
    target.tvTimeTickerIcon = Utils.findRequiredViewAsType(source, R.id.tv_time_ticker_icon, "field 'tvTimeTickerIcon'", TextView.class);
    target.tvTimeTickerTip = Utils.findRequiredViewAsType(source, R.id.tv_time_ticker_tip, "field 'tvTimeTickerTip'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.vPhotoPayContainer = Utils.findRequiredView(source, R.id.v_photo_pay_container, "field 'vPhotoPayContainer'");
    target.tvPhotoAccusation = Utils.findRequiredViewAsType(source, R.id.tv_photo_accusation, "field 'tvPhotoAccusation'", TextView.class);
    target.tvEditPhotoStateTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_photo_type_tip, "field 'tvEditPhotoStateTip'", TextView.class);
    target.rlMaskContainer = Utils.findRequiredViewAsType(source, R.id.rl_mask_container, "field 'rlMaskContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above and throws.
    this.target = null;

    target.rlDestroyTipContainer = null;
    target.tvDestroyTipBeVip = null;
    target.tvDestroyTipTxt = null;
    target.ivPhoto = null;
    target.tvMask = null;
    target.llTimeTickerContainer = null;
    target.tvTimeTickerIcon = null;
    target.tvTimeTickerTip = null;
    target.vPhotoPayContainer = null;
    target.tvPhotoAccusation = null;
    target.tvEditPhotoStateTip = null;
    target.rlMaskContainer = null;

    // Detaching the listener stops later clicks from calling onVipClick on the unbound target.
    viewDestroyTipBeVip.setOnClickListener(null);
    viewDestroyTipBeVip = null;
  }
}
