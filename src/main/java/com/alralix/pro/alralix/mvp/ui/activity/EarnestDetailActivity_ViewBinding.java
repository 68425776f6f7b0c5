/*
 * Connects EarnestDetailActivity's view fields to the inflated layout: the constructor looks up
 * each id under the given root view and assigns it to the matching field, and unbind clears them
 * again. Each lookup is required and typed, so a missing id or a view of another class fails at
 * bind time with a message naming the field. The binder holds the activity only between those two
 * calls, and a second unbind throws. The lookups here must stay in step with the @BindView
 * declarations in the activity.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EarnestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private EarnestDetailActivity target;

  @UiThread
  public EarnestDetailActivity_ViewBinding(EarnestDetailActivity target, View source) {
    this.target = target;

    // Each quoted string names the field in the error raised when its id is absent or of the wrong
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivEarnestDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_earnest_item_avatar, "field 'ivEarnestDetailAvatar'", ImageView.class);
    target.ivEarnestDetail_VipOrAuth = Utils.findRequiredViewAsType(source, R.id.iv_earnest_vip_tag, "field 'ivEarnestDetail_VipOrAuth'", ImageView.class);
    target.tvEarnestDetailNick = Utils.findRequiredViewAsType(source, R.id.tv_earnest_nick, "field 'tvEarnestDetailNick'", TextView.class);
    target.tvEarnestDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_earnest_place, "field 'tvEarnestDetailAddress'", TextView.class);
    target.tvEarnestDetailState = Utils.findRequiredViewAsType(source, R.id.tv_earnest_date_state, "field 'tvEarnestDetailState'", TextView.class);
    target.tvEarnestDetailOrderId = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_order_id, "field 'tvEarnestDetailOrderId'", TextView.class);
    target.tvEarnestDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_account, "field 'tvEarnestDetailAccount'", TextView.class);
    target.tvEarnestDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_time, "field 'tvEarnestDetailTime'", TextView.class);
    target.tvEarnestDetailPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_pay_method, "field 'tvEarnestDetailPayMethod'", TextView.class);
    target.tvEarnestDetailEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_earnest, "field 'tvEarnestDetailEarnest'", TextView.class);
    target.rlEarnestDetailRefundStateContainer = Utils.findRequiredViewAsType(source, R.id.rl_earnest_detail_refund_state_container, "field 'rlEarnestDetailRefundStateContainer'", RelativeLayout.class);
    target.tvEarnestDetailRefundState = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_refund_state, "field 'tvEarnestDetailRefundState'", TextView.class);
    target.tvEarnestDetailContactService = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_contact_service, "field 'tvEarnestDetailContactService'", TextView.class);
    target.tvEarnestDetailRefund = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_refund, "field 'tvEarnestDetailRefund'", TextView.class);
    target.tvEarnestDetailEvaluateOrConfirm = Utils.findRequiredViewAsType(source, R.id.tv_earnest_detail_evaluation_or_confirm, "field 'tvEarnestDetailEvaluateOrConfirm'", TextView.class);
    // The container is bound too, because the activity's onClick handles it as the target-info tap
    // area.
    target.clEarnestDetailTargetInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_earnest_detail_target_info_container, "field 'clEarnestDetailTargetInfoContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is cleared before the fields, so a repeated call fails fast instead of
    // touching the activity again.
    EarnestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference keeps the views from being retained through the activity after
    // unbinding.
    target.ivBack = null;
    target.ivEarnestDetailAvatar = null;
    target.ivEarnestDetail_VipOrAuth = null;
    target.tvEarnestDetailNick = null;
    target.tvEarnestDetailAddress = null;
    target.tvEarnestDetailState = null;
    target.tvEarnestDetailOrderId = null;
    target.tvEarnestDetailAccount = null;
    target.tvEarnestDetailTime = null;
    target.tvEarnestDetailPayMethod = null;
    target.tvEarnestDetailEarnest = null;
    target.rlEarnestDetailRefundStateContainer = null;
    target.tvEarnestDetailRefundState = null;
    target.tvEarnestDetailContactService = null;
    target.tvEarnestDetailRefund = null;
    target.tvEarnestDetailEvaluateOrConfirm = null;
    target.clEarnestDetailTargetInfoContainer = null;
  }
}
