/*
 * Connects UserHolder's view fields to the views in a row and later releases them, implementing
 * Butter Knife's Unbinder for the fields marked with @BindView. The constructor looks up each id
 * in the source view and casts the result to the field's type, failing if a view is missing or has
 * the wrong type. unbind clears the stored target and sets every bound field to null.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class UserHolder_ViewBinding implements Unbinder {
    private UserHolder target;

    @UiThread
    public UserHolder_ViewBinding(UserHolder target, View source) {
        this.target = target;

        // The description string names the field, so an error for a missing or mistyped view
        // points at that field.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivVIPOrAuthLabel = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip_or_auth_label, "field 'ivVIPOrAuthLabel'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_display_name, "field 'tvName'", TextView.class);
        target.tvBriefInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_brief_personal_info, "field 'tvBriefInfo'", TextView.class);
        target.tvBriefEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_item_brief_evaluate, "field 'tvBriefEvaluate'", TextView.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_item_img_num, "field 'tvImgNum'", TextView.class);
        target.tvImgType = Utils.findRequiredViewAsType(source, R.id.tv_item_img_type, "field 'tvImgType'", TextView.class);
        target.tvCollectOrBlack = Utils.findRequiredViewAsType(source, R.id.tv_item_collect_and_black, "field 'tvCollectOrBlack'", TextView.class);
        target.llEvaluateLabels = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_labels, "field 'llEvaluateLabels'", LinearLayout.class);
        target.tvCheckEnrollImage = Utils.findRequiredViewAsType(source, R.id.tv_check_enroll_image, "field 'tvCheckEnrollImage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHolder target = this.target;
        // A second call to unbind throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the holder from keeping the row's views after
        // unbinding.
        target.ivAvatar = null;
        target.ivVIPOrAuthLabel = null;
        target.tvName = null;
        target.tvBriefInfo = null;
        target.tvBriefEvaluate = null;
        target.tvImgNum = null;
        target.tvImgType = null;
        target.tvCollectOrBlack = null;
        target.llEvaluateLabels = null;
        target.tvCheckEnrollImage = null;
    }
}
