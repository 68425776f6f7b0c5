/*
 * Looks up the nine views EarnestHolder displays in the row layout by id, checks each against its
 * expected widget class, and writes them into the holder's fields; unbind later nulls all nine and
 * drops the holder reference.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EarnestHolder_ViewBinding implements Unbinder {
  private EarnestHolder target;

  @UiThread
  public EarnestHolder_ViewBinding(EarnestHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when a lookup fails or the
    // view has the wrong class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_earnest_item_avatar, "field 'ivAvatar'", ImageView.class);
    // The ivAuthTag field is bound to the iv_earnest_vip_tag id, and setData drives this view from
    // isAuth.
    target.ivAuthTag = Utils.findRequiredViewAsType(source, R.id.iv_earnest_vip_tag, "field 'ivAuthTag'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_earnest_nick, "field 'tvNick'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_earnest_date_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'tvMoney'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_earnest_refund, "field 'tvRefund'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_earnest_item, "field 'tvDelete'", TextView.class);
    target.tvSureDateOrEvaluationOrArbitrate = Utils.findRequiredViewAsType(source, R.id.tv_sure_date_or_evaluation_or_arbitrate, "field 'tvSureDateOrEvaluationOrArbitrate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the method clear the member before nulling the fields,
    // so a repeated unbind throws instead of touching the holder again.
    EarnestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivAuthTag = null;
    target.tvNick = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvRefundState = null;
    target.tvRefund = null;
    target.tvDelete = null;
    target.tvSureDateOrEvaluationOrArbitrate = null;
  }
}
