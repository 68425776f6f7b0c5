/*
 * Links SettingActivity's eleven view fields to the views in a given source view, and unlinks them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails when the
 * view is missing or has another type; the quoted field name is what appears in that error. unbind
 * sets each field back to null, and calling it a second time throws.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup casts to the given class, so a layout change that alters a view's type
        // breaks here at bind time rather than at first use.
        target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_setting_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_password, "field 'tvChangePassword'", TextView.class);
        target.tvGetInvitation = Utils.findRequiredViewAsType(source, R.id.tv_setting_get_invitation, "field 'tvGetInvitation'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tvShare'", TextView.class);
        target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_setting_user_protocol, "field 'tvUserProtocol'", TextView.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_setting_customer_service, "field 'tvCustomerService'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_setting_logout, "field 'tvLogout'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_setting_feedback, "field 'tvFeedback'", TextView.class);
        target.llSettingUpdateContainer = Utils.findRequiredViewAsType(source, R.id.ll_setting_update_container, "field 'llSettingUpdateContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a double unbind, which would otherwise silently null fields on an
        // activity that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first so this binding no longer holds the activity.
        this.target = null;

        target.rlBindPhone = null;
        target.tvBindPhone = null;
        target.tvChangePassword = null;
        target.tvGetInvitation = null;
        target.tvShare = null;
        target.tvUserProtocol = null;
        target.tvCustomerService = null;
        target.tvLogout = null;
        target.tvVersion = null;
        target.tvFeedback = null;
        target.llSettingUpdateContainer = null;
    }
}
