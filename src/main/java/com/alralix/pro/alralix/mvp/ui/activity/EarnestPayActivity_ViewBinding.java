/*
 * Binds the six annotated view fields of EarnestPayActivity to views found under a source view.
 * The constructor looks up each id and requires the view to exist with the expected type. unbind
 * clears the same fields, and it works only once per binding.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EarnestPayActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fields; set to null on the first unbind.
     */
    private EarnestPayActivity target;

    @UiThread
    public EarnestPayActivity_ViewBinding(EarnestPayActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field in its quoted text if the id is absent
        // or the view has the wrong class.
        target.ivEarnestPayAvatar = Utils.findRequiredViewAsType(source, R.id.iv_earnest_pay_avatar, "field 'ivEarnestPayAvatar'", ImageView.class);
        target.tvEarnestPayNick = Utils.findRequiredViewAsType(source, R.id.tv_earnest_pay_nick, "field 'tvEarnestPayNick'", TextView.class);
        target.tvEarnestPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnest_pay_money, "field 'tvEarnestPayMoney'", TextView.class);
        target.rlEarnestPayMethodContainer = Utils.findRequiredViewAsType(source, R.id.rl_earnest_pay_method_container, "field 'rlEarnestPayMethodContainer'", RelativeLayout.class);
        target.tvEarnestPayPay = Utils.findRequiredViewAsType(source, R.id.tv_earnest_pay_pay, "field 'tvEarnestPayPay'", TextView.class);
        target.sbMoneyRangeSelector = Utils.findRequiredViewAsType(source, R.id.sb_money_rang_selector, "field 'sbMoneyRangeSelector'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnestPayActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later call hits the guard above.
        this.target = null;

        // Nulling each field drops the activity's references to its views once the binding ends.
        target.ivEarnestPayAvatar = null;
        target.tvEarnestPayNick = null;
        target.tvEarnestPayMoney = null;
        target.rlEarnestPayMethodContainer = null;
        target.tvEarnestPayPay = null;
        target.sbMoneyRangeSelector = null;
    }
}
