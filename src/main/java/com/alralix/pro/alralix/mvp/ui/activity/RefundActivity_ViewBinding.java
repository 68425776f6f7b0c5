/*
 * Binds RefundActivity's back button, detail field, refund button and reason list to its fields,
 * and clears them in unbind. Each lookup throws an exception naming the field if the view is
 * missing or has another type.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etRefundDtail = Utils.findRequiredViewAsType(source, R.id.et_refund_detail, "field 'etRefundDtail'", EditText.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.lvRefundList = Utils.findRequiredViewAsType(source, R.id.lv_refund_select_item_container, "field 'lvRefundList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etRefundDtail = null;
        target.tvRefund = null;
        target.lvRefundList = null;
    }
}
