/*
 * Binds WalletActivity's nine view fields from a source view at construction and nulls them on
 * unbind, holding the activity in target in between.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // Each field requires its view: a missing id or wrong type throws with the field named,
        // and fields set before the failure stay set.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvMoney'", TextView.class);
        target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etAccount'", EditText.class);
        target.tvWalletTip = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tip, "field 'tvWalletTip'", TextView.class);
        target.tvSureAccount = Utils.findRequiredViewAsType(source, R.id.tv_sure_account, "field 'tvSureAccount'", TextView.class);
        // etAccountOwner comes from et_input_owner and tvMoney from tv_wallet_money, so field
        // names and id names do not match one to one.
        target.etAccountOwner = Utils.findRequiredViewAsType(source, R.id.et_input_owner, "field 'etAccountOwner'", EditText.class);
        target.tvWithdrawing = Utils.findRequiredViewAsType(source, R.id.tv_withdrawing, "field 'tvWithdrawing'", TextView.class);
        target.tvIncomeFrom = Utils.findRequiredViewAsType(source, R.id.tv_income_from, "field 'tvIncomeFrom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Throws on a second call instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after target is cleared, releasing every bound view.
        target.ivBack = null;
        target.tvMoney = null;
        target.tvWithdrawCash = null;
        target.etAccount = null;
        target.tvWalletTip = null;
        target.tvSureAccount = null;
        target.etAccountOwner = null;
        target.tvWithdrawing = null;
        target.tvIncomeFrom = null;
    }
}
