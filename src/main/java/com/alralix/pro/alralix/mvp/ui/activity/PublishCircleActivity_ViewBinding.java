/*
 * Binds the views of PublishCircleActivity's inflated layout to its annotated fields, then clears
 * them again in unbind. The constructor has to run against the content view before the activity
 * reads those fields, and unbind is meant to run once.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

public class PublishCircleActivity_ViewBinding implements Unbinder {
    private PublishCircleActivity target;

    @UiThread
    public PublishCircleActivity_ViewBinding(PublishCircleActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_circle_content, "field 'etPublishContent'", EditText.class);
        target.gvPhotoList = Utils.findRequiredViewAsType(source, R.id.gv_publish_circle_photo_list, "field 'gvPhotoList'", ResizeGridView.class);
        target.rlDateCityContainer = Utils.findRequiredViewAsType(source, R.id.rl_publish_circle_date_city_container, "field 'rlDateCityContainer'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle_date_city, "field 'tvCity'", TextView.class);
        target.rlDateDateContainer = Utils.findRequiredViewAsType(source, R.id.rl_publish_circle_date_date_container, "field 'rlDateDateContainer'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle_date_date, "field 'tvDate'", TextView.class);
        target.rlDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.rl_publish_circle_date_time_container, "field 'rlDateTimeContainer'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle_date_time, "field 'tvTime'", TextView.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle, "field 'tvPublish'", TextView.class);
        target.tvPublishCircleMaleTip = Utils.findRequiredViewAsType(source, R.id.tv_publish_circle_male_tip, "field 'tvPublishCircleMaleTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw. Nulling each field drops
        // the activity's references to the view tree.
        PublishCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.etPublishContent = null;
        target.gvPhotoList = null;
        target.rlDateCityContainer = null;
        target.tvCity = null;
        target.rlDateDateContainer = null;
        target.tvDate = null;
        target.rlDateTimeContainer = null;
        target.tvTime = null;
        target.tvPublish = null;
        target.tvPublishCircleMaleTip = null;
    }
}
