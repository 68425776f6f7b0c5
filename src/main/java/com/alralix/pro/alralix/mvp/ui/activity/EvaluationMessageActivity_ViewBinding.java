/*
 * Connects EvaluationMessageActivity's four annotated view fields to views in its inflated layout
 * and later clears them. The constructor needs the layout to exist already, and unbind works once
 * only.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class EvaluationMessageActivity_ViewBinding implements Unbinder {
    private EvaluationMessageActivity target;

    @UiThread
    public EvaluationMessageActivity_ViewBinding(EvaluationMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_see_request_list, "field 'rvList'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_see_request_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of silently running
        // again.
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so later use of them
        // after unbind fails with a null value.
        target.ivBack = null;
        target.rvList = null;
        target.tvNoData = null;
        target.tvTitle = null;
    }
}
