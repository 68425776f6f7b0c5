/*
 * Connects InfoDetailActivity to its layout: the constructor looks up 39 views by id inside a root
 * view and writes each into a field of the activity, and unbind writes null back into the same 39
 * fields. Every lookup is required, so the layout must contain each id with a view of the stated
 * class, including the custom ResizeGridView for the photo grid. The binding keeps the activity in
 * target between the two calls, and unbind may run only once.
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

public class InfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null value is how unbind detects a repeated
   * call.
   */
  private InfoDetailActivity target;

  /**
   * Marked for the main thread; source is the root view under which every id below is searched,
   * and target receives the results.
   */
  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    // target is stored before any lookup, so if one lookup throws, fields assigned earlier stay
    // set on the activity even though no binding object is returned.
    this.target = target;

    // Each call passes the id, a description used only in the error message, and the expected
    // class; for example, a layout whose iv_back is a TextView makes this line throw
    // IllegalStateException instead of failing later on use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_detail_more, "field 'ivMore'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_detail_follow, "field 'tvFollow'", TextView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_detail_talk, "field 'tvTalk'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate, "field 'tvEvaluate'", TextView.class);
    // gvPhotos is the one field bound to a custom class, so the layout must declare ResizeGridView
    // or a subclass of it at gv_detail_photos.
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_detail_photos, "field 'gvPhotos'", ResizeGridView.class);
    target.llPayPhotosContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_photos_pay_tip_container, "field 'llPayPhotosContainer'", LinearLayout.class);
    target.tvPayForPhotos = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay_for_photos, "field 'tvPayForPhotos'", TextView.class);
    target.ivVipOrAuthed = Utils.findRequiredViewAsType(source, R.id.iv_detail_identification_or_vip, "field 'ivVipOrAuthed'", ImageView.class);
    target.ivDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_detail_avatar, "field 'ivDetailAvatar'", ImageView.class);
    target.tvDetailNick = Utils.findRequiredViewAsType(source, R.id.tv_detail_nick, "field 'tvDetailNick'", TextView.class);
    target.tvBriefInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_brief_info, "field 'tvBriefInfo'", TextView.class);
    target.tvFollowInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_follow_info, "field 'tvFollowInfo'", TextView.class);
    target.tvTall = Utils.findRequiredViewAsType(source, R.id.tv_detail_tall, "field 'tvTall'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight, "field 'tvWeight'", TextView.class);
    target.tvBust = Utils.findRequiredViewAsType(source, R.id.tv_detail_bust, "field 'tvBust'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_detail_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvDateContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_content, "field 'tvDateContent'", TextView.class);
    target.tvDateCondition = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_condition, "field 'tvDateCondition'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_detail_wechat, "field 'tvWechat'", TextView.class);
    target.tvWechatCopyTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_wechat_copy_tip, "field 'tvWechatCopyTip'", TextView.class);
    target.llWechatContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_wechat_container, "field 'llWechatContainer'", LinearLayout.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_detail_qq, "field 'tvQQ'", TextView.class);
    target.tvQQCopyTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_qq_copy_tip, "field 'tvQQCopyTip'", TextView.class);
    target.llQQContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_qq_container, "field 'llQQContainer'", LinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_detail_style, "field 'tvStyle'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_detail_language, "field 'tvLanguage'", TextView.class);
    target.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_detail_emotion, "field 'tvEmotion'", TextView.class);
    target.rlDetailTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_detail_top_container, "field 'rlDetailTopContainer'", RelativeLayout.class);
    target.tvNoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_detail_no_photo, "field 'tvNoPhoto'", TextView.class);
    target.ivTopBgTopPart = Utils.findRequiredViewAsType(source, R.id.iv_detail_top_bg, "field 'ivTopBgTopPart'", ImageView.class);
    target.ivTopBgBottomPart = Utils.findRequiredViewAsType(source, R.id.iv_detail_extra_bottom_half, "field 'ivTopBgBottomPart'", ImageView.class);
    target.tvRealTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_real_tip, "field 'tvRealTip'", TextView.class);
    // Containers such as llEarnestContainer are bound separately from the TextViews inside them,
    // each with its own id, so both ids must exist in the layout.
    target.llEarnestContainer = Utils.findRequiredViewAsType(source, R.id.ll_earnest_container, "field 'llEarnestContainer'", LinearLayout.class);
    target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_earnest, "field 'tvEarnest'", TextView.class);
    target.tvOnlineInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_online_info, "field 'tvOnlineInfo'", TextView.class);
    target.tvDistanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance_info, "field 'tvDistanceInfo'", TextView.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_range, "field 'tvDateRange'", TextView.class);
    // The last lookup; the fields assigned here must stay the same set as those nulled in unbind,
    // or a view reference survives unbinding.
    target.llCheckCirckContainer = Utils.findRequiredViewAsType(source, R.id.ll_check_circle_container, "field 'llCheckCirckContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    // Reads target into a local first, so the check and the clearing work on one reference; a
    // second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these 39 views; any code reading them
    // after unbind gets null.
    target.ivBack = null;
    target.ivMore = null;
    target.tvFollow = null;
    target.tvTalk = null;
    target.tvEvaluate = null;
    target.gvPhotos = null;
    target.llPayPhotosContainer = null;
    target.tvPayForPhotos = null;
    target.ivVipOrAuthed = null;
    target.ivDetailAvatar = null;
    target.tvDetailNick = null;
    target.tvBriefInfo = null;
    target.tvFollowInfo = null;
    target.tvTall = null;
    target.tvWeight = null;
    target.tvBust = null;
    target.tvIntroduction = null;
    target.tvDateContent = null;
    target.tvDateCondition = null;
    target.tvWechat = null;
    target.tvWechatCopyTip = null;
    target.llWechatContainer = null;
    target.tvQQ = null;
    target.tvQQCopyTip = null;
    target.llQQContainer = null;
    target.tvStyle = null;
    target.tvLanguage = null;
    target.tvEmotion = null;
    target.rlDetailTopContainer = null;
    target.tvNoPhoto = null;
    target.ivTopBgTopPart = null;
    target.ivTopBgBottomPart = null;
    target.tvRealTip = null;
    target.llEarnestContainer = null;
    target.tvEarnest = null;
    target.tvOnlineInfo = null;
    target.tvDistanceInfo = null;
    target.tvDateRange = null;
    target.llCheckCirckContainer = null;
  }
}
