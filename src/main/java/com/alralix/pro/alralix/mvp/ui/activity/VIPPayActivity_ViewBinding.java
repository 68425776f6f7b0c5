/*
 * Connects VIPPayActivity's eight annotated fields to views in the given source view and later
 * detaches them, tracking the activity in target between the two calls.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class VIPPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the binding as cleared.
     */
    private VIPPayActivity target;

    @UiThread
    public VIPPayActivity_ViewBinding(VIPPayActivity target, View source) {
        this.target = target;

        // Lookups run in field order; the first absent id or mismatched type throws, leaving
        // earlier fields set and later ones unset.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvVipTipMore = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_more, "field 'tvVipTipMore'", TextView.class);
        target.llVipBuySelectionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_buy_selections_container, "field 'llVipBuySelectionsContainer'", LinearLayout.class);
        target.clNormalVipIntroductionContainer = Utils.findRequiredViewAsType(source, R.id.cl_normal_vip_introduction_container, "field 'clNormalVipIntroductionContainer'", ConstraintLayout.class);
        // rlVipSimpleInfoContainer is found by rl_continue_vip_simple_info_container and
        // tvVipLeftTime by tv_vip_time_tip, so the field names and id names differ.
        target.rlVipSimpleInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_continue_vip_simple_info_container, "field 'rlVipSimpleInfoContainer'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvVipLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time_tip, "field 'tvVipLeftTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIPPayActivity target = this.target;
        // Rejects a repeat call; target is cleared first so that the activity's fields are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so any later access to these views from the
        // activity hits null.
        target.ivBack = null;
        target.tvVipTipMore = null;
        target.llVipBuySelectionsContainer = null;
        target.clNormalVipIntroductionContainer = null;
        target.rlVipSimpleInfoContainer = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvVipLeftTime = null;
    }
}
