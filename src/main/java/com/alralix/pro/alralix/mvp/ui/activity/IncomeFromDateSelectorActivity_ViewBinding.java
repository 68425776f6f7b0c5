/*
 * Connects IncomeFromDateSelectorActivity's four annotated view fields to views in its inflated
 * layout and later clears them. The constructor needs the layout to exist already, and unbind
 * works once only.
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

public class IncomeFromDateSelectorActivity_ViewBinding implements Unbinder {
    private IncomeFromDateSelectorActivity target;

    @UiThread
    public IncomeFromDateSelectorActivity_ViewBinding(IncomeFromDateSelectorActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeFromDateSelectorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of running again.
        this.target = null;

        target.ivBack = null;
        target.tvSure = null;
        target.tvStart = null;
        target.tvEnd = null;
    }
}
