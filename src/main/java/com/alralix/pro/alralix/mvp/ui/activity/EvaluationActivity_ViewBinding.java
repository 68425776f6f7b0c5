/*
 * Binds EvaluationActivity's annotated view fields to views found by id in a source view, and
 * later clears them. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another type; the field
 * name is passed for that error message. unbind sets the same fields back to null and refuses a
 * second call.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

/**
 * Acts as the Unbinder the activity holds so that it can drop its view references when it is torn
 * down.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that it was already
     * called.
     */
    private EvaluationActivity target;

    /**
     * Must run on the UI thread, after the layout whose ids it looks up has been inflated into
     * source.
     */
    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
        this.target = target;

        // Assigns the activity's protected fields directly, which works because both classes share
        // a package. A missing id or wrong view class throws here and names the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_more, "field 'ivMore'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivVIP = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_vip, "field 'ivVIP'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_nick, "field 'tvNick'", TextView.class);
        target.tvBriefInfo = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_brief_info, "field 'tvBriefInfo'", TextView.class);
        target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_date_range, "field 'tvDateRange'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_introduction, "field 'tvIntroduction'", TextView.class);
        // The grid is cast to the app's ResizeGridView, so the layout must use that view class for
        // this id.
        target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_evaluation_photos, "field 'gvPhotos'", ResizeGridView.class);
        target.tvNoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_no_photo_tip, "field 'tvNoPhoto'", TextView.class);
        target.tvEvaluationTag = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_tag, "field 'tvEvaluationTag'", TextView.class);
        target.llEvaluations = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_container, "field 'llEvaluations'", LinearLayout.class);
        target.rlEvaluationTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_evaluation_top_container, "field 'rlEvaluationTopContainer'", RelativeLayout.class);
        target.llPayPhotosContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_photos_pay_tip_container, "field 'llPayPhotosContainer'", LinearLayout.class);
        target.llExtraOperationContainer = Utils.findRequiredViewAsType(source, R.id.ll_extra_operation_container, "field 'llExtraOperationContainer'", LinearLayout.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_detail_follow, "field 'tvFollow'", TextView.class);
        target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_detail_talk, "field 'tvTalk'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate, "field 'tvEvaluate'", TextView.class);
        target.tvPayForPhotos = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_pay_for_photos, "field 'tvPayForPhotos'", TextView.class);
        target.tvRealTip = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_real_tip, "field 'tvRealTip'", TextView.class);
        target.tvOnlineInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_online_info, "field 'tvOnlineInfo'", TextView.class);
        target.tvDistanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance_info, "field 'tvDistanceInfo'", TextView.class);
        // Binding the check-circle container lets onClick's case for this id receive clicks from
        // it.
        target.llCheckCirckContainer = Utils.findRequiredViewAsType(source, R.id.ll_check_circle_container, "field 'llCheckCirckContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer holds the activity.
        this.target = null;

        // Nulls every bound field in the same set as the constructor. Any activity code that runs
        // after unbind and touches these views would find null.
        target.ivBack = null;
        target.ivMore = null;
        target.ivAvatar = null;
        target.ivVIP = null;
        target.tvNick = null;
        target.tvBriefInfo = null;
        target.tvDateRange = null;
        target.tvIntroduction = null;
        target.gvPhotos = null;
        target.tvNoPhoto = null;
        target.tvEvaluationTag = null;
        target.llEvaluations = null;
        target.rlEvaluationTopContainer = null;
        target.llPayPhotosContainer = null;
        target.llExtraOperationContainer = null;
        target.tvFollow = null;
        target.tvTalk = null;
        target.tvEvaluate = null;
        target.tvPayForPhotos = null;
        target.tvRealTip = null;
        target.tvOnlineInfo = null;
        target.tvDistanceInfo = null;
        target.llCheckCirckContainer = null;
    }
}
