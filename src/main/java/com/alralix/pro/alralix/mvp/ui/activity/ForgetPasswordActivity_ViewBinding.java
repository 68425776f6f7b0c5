/*
 * Connects ForgetPasswordActivity's three annotated view fields to views in its inflated layout
 * and later clears them. The phone, code and send views are not handled here, because the activity
 * finds them itself.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.llForgetPasswordIdentificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_forget_password_identification_container, "field 'llForgetPasswordIdentificationContainer'", LinearLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_forget_password_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of running again.
        this.target = null;

        target.ivBack = null;
        target.llForgetPasswordIdentificationContainer = null;
        target.tvNext = null;
    }
}
