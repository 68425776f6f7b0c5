/*
 * Connects InfoEditActivity to its layout: the constructor looks up 36 views by id inside a root
 * view and stores each in a field, and unbind resets the same 36 fields to null. Every lookup is
 * required. The ids include both man_info and female_info rows, so one layout must carry all of
 * them or construction throws. Editable inputs are bound as EditText, many rows as a
 * RelativeLayout container plus a TextView for the value, and the tag grid as the custom
 * ResizeGridView.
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

public class InfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that was already
   * released.
   */
  private InfoEditActivity target;

  /**
   * Main-thread constructor; lookups run in field order, and the first missing or mistyped id
   * stops it with an IllegalStateException.
   */
  @UiThread
  public InfoEditActivity_ViewBinding(InfoEditActivity target, View source) {
    // Assigned before the lookups, so a throwing lookup leaves the fields before it already set on
    // the activity.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // An EditText is required here; a plain TextView at et_man_info_nick fails the type check,
    // even though EditText itself is a TextView subclass.
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_man_info_nick, "field 'etNick'", EditText.class);
    target.rlPlace = Utils.findRequiredViewAsType(source, R.id.rl_man_info_place, "field 'rlPlace'", RelativeLayout.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_man_info_place, "field 'tvPlace'", TextView.class);
    target.rlRange = Utils.findRequiredViewAsType(source, R.id.rl_man_info_range, "field 'rlRange'", RelativeLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_man_info_range, "field 'tvRange'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_man_info_age, "field 'rlAge'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_man_info_age, "field 'tvAge'", TextView.class);
    // tvJob has no container lookup beside it, unlike place, range and age, so only the value view
    // with this id must exist.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_man_info_job, "field 'tvJob'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_man_info_personal_introduction, "field 'etIntroduction'", EditText.class);
    // The tag grid must be a ResizeGridView or a subclass, since the lookup casts to that class.
    target.gvTags = Utils.findRequiredViewAsType(source, R.id.gv_man_info_personal_tags, "field 'gvTags'", ResizeGridView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_man_info_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvIntroductionInputNumTip = Utils.findRequiredViewAsType(source, R.id.tv_man_info_personal_introduction_input_tip, "field 'tvIntroductionInputNumTip'", TextView.class);
    target.rlConditionContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_condition, "field 'rlConditionContainer'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_female_info_condition, "field 'tvCondition'", TextView.class);
    target.rlStyle = Utils.findRequiredViewAsType(source, R.id.rl_female_info_style, "field 'rlStyle'", RelativeLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_female_info_style, "field 'tvStyle'", TextView.class);
    target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rl_female_info_language, "field 'rlLanguage'", RelativeLayout.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_female_info_language, "field 'tvLanguage'", TextView.class);
    // rlEmotion's id uses the rl_info_edit_female_info_ prefix rather than rl_female_info_ like
    // its neighbours, so searching the layout by the shorter prefix will not find it.
    target.rlEmotion = Utils.findRequiredViewAsType(source, R.id.rl_info_edit_female_info_emotion, "field 'rlEmotion'", RelativeLayout.class);
    target.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_female_info_emotion, "field 'tvEmotion'", TextView.class);
    target.rlPerformance = Utils.findRequiredViewAsType(source, R.id.rl_female_info_performance, "field 'rlPerformance'", RelativeLayout.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_female_info_performance, "field 'tvPerformance'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_female_info_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_female_info_weight, "field 'tvWeight'", TextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_female_info_chest, "field 'tvChest'", TextView.class);
    // The three measurement containers are bound after their value views, in weight, height, chest
    // order; field order here has no effect beyond which missing id is reported first.
    target.rlWeightContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_weight, "field 'rlWeightContainer'", RelativeLayout.class);
    target.rlHeightContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_height, "field 'rlHeightContainer'", RelativeLayout.class);
    target.rlChestContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_chest, "field 'rlChestContainer'", RelativeLayout.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_female_info_wechat, "field 'etWechat'", EditText.class);
    target.rlWechatContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_wechat, "field 'rlWechatContainer'", RelativeLayout.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_female_info_qq, "field 'etQQ'", EditText.class);
    target.rlQQContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_qq, "field 'rlQQContainer'", RelativeLayout.class);
    target.rlEarnestContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_earnest, "field 'rlEarnestContainer'", RelativeLayout.class);
    target.etEarnest = Utils.findRequiredViewAsType(source, R.id.et_female_info_earnest, "field 'etEarnest'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoEditActivity target = this.target;
    // Calling unbind twice throws on this check, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added above but not here would
    // keep its view referenced after unbind.
    target.ivBack = null;
    target.tvSave = null;
    target.etNick = null;
    target.rlPlace = null;
    target.tvPlace = null;
    target.rlRange = null;
    target.tvRange = null;
    target.rlAge = null;
    target.tvAge = null;
    target.tvJob = null;
    target.etIntroduction = null;
    target.gvTags = null;
    target.ivAvatar = null;
    target.tvIntroductionInputNumTip = null;
    target.rlConditionContainer = null;
    target.tvCondition = null;
    target.rlStyle = null;
    target.tvStyle = null;
    target.rlLanguage = null;
    target.tvLanguage = null;
    target.rlEmotion = null;
    target.tvEmotion = null;
    target.rlPerformance = null;
    target.tvPerformance = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvChest = null;
    target.rlWeightContainer = null;
    target.rlHeightContainer = null;
    target.rlChestContainer = null;
    target.etWechat = null;
    target.rlWechatContainer = null;
    target.etQQ = null;
    target.rlQQContainer = null;
    target.rlEarnestContainer = null;
    target.etEarnest = null;
  }
}
