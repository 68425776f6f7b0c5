/*
 * Connects FeedbackActivity's four annotated view fields to views in its inflated layout and later
 * clears them. The constructor needs the layout to exist already, and unbind works once only.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_feedback_suggest, "field 'etSuggest'", EditText.class);
        target.etContactMethod = Utils.findRequiredViewAsType(source, R.id.et_feedback_contract_method, "field 'etContactMethod'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind throw instead of
        // running twice.
        this.target = null;

        // Nulling the fields drops the activity's references to the views once the binding ends.
        target.ivBack = null;
        target.tvSubmit = null;
        target.etSuggest = null;
        target.etContactMethod = null;
    }
}
