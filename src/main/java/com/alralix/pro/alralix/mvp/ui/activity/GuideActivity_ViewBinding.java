/*
 * Connects GuideActivity's pager, enter button and dot container fields to views in its inflated
 * layout and later clears them. The constructor needs the layout to exist already, and unbind
 * works once only.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.tvEnterMain = Utils.findRequiredViewAsType(source, R.id.tv_guide_enter, "field 'tvEnterMain'", TextView.class);
        target.llDotContainer = Utils.findRequiredViewAsType(source, R.id.ll_guide_dot_container, "field 'llDotContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of running again.
        this.target = null;

        target.vpGuide = null;
        target.tvEnterMain = null;
        target.llDotContainer = null;
    }
}
