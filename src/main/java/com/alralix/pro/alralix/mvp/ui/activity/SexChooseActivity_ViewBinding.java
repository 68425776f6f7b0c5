/*
 * Links SexChooseActivity's six view fields to views in a source view and clears them on unbind.
 * Each lookup requires a view of the stated class, and a second unbind throws
 * IllegalStateException.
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

public class SexChooseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private SexChooseActivity target;

    @UiThread
    public SexChooseActivity_ViewBinding(SexChooseActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing or has the
        // wrong view type.
        target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_choose_man, "field 'ivMan'", ImageView.class);
        target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_sex_choose_female, "field 'ivFemale'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_sex_choose_next, "field 'tvNext'", TextView.class);
        target.tvSexChooseDescription = Utils.findRequiredViewAsType(source, R.id.tv_sex_choose_description, "field 'tvSexChooseDescription'", TextView.class);
        target.tvManTag = Utils.findRequiredViewAsType(source, R.id.tv_sex_choose_man_tag, "field 'tvManTag'", TextView.class);
        target.tvFemaleTag = Utils.findRequiredViewAsType(source, R.id.tv_sex_choose_female_tag, "field 'tvFemaleTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SexChooseActivity target = this.target;
        // Prevents a second unbind from clearing fields that may since have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMan = null;
        target.ivFemale = null;
        target.tvNext = null;
        target.tvSexChooseDescription = null;
        target.tvManTag = null;
        target.tvFemaleTag = null;
    }
}
