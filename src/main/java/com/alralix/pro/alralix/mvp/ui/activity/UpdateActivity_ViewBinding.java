/*
 * Binds UpdateActivity's back icon and two version text views to views found in a source view, and
 * clears those fields again on unbind.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvVersion'", TextView.class);
        target.tvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // A second unbind throws because target was nulled by the first one, and the fields are
        // cleared only after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvVersion = null;
        target.tvCheckVersion = null;
    }
}
