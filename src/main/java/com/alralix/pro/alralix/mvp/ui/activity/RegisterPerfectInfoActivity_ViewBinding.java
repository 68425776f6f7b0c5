/*
 * Binds the profile screen's 39 view fields to views by id and resets the same 39 fields to null,
 * in the same order, on unbind. The screen's layout must hold every id listed here, since each
 * lookup fails when its view is missing. A field is usable only between the constructor and
 * unbind.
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

public class RegisterPerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private RegisterPerfectInfoActivity target;

  @UiThread
  public RegisterPerfectInfoActivity_ViewBinding(RegisterPerfectInfoActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or its
    // view cannot be cast to the given class, and puts the quoted field description in the
    // message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_female_info_avatar, "field 'ivAvatar'", ImageView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_female_info_nick, "field 'etNick'", EditText.class);
    // Rows pair a RelativeLayout with a TextView, such as rlPlace with tvPlace, so the row and the
    // text it shows are separate fields.
    target.rlPlace = Utils.findRequiredViewAsType(source, R.id.rl_female_info_place, "field 'rlPlace'", RelativeLayout.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_female_info_place, "field 'tvPlace'", TextView.class);
    target.rlRange = Utils.findRequiredViewAsType(source, R.id.rl_female_info_range, "field 'rlRange'", RelativeLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_female_info_range, "field 'tvRange'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_female_info_age, "field 'rlAge'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_female_info_age, "field 'tvAge'", TextView.class);
    target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_female_info_job, "field 'rlJob'", RelativeLayout.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_female_info_job, "field 'tvJob'", TextView.class);
    // etQQ is bound to the id et_female_info_qq_wechat, while etWechat uses
    // et_female_info_contact_wechat, so the two fields read from different views.
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_female_info_contact_wechat, "field 'etWechat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_female_info_qq_wechat, "field 'etQQ'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_female_next, "field 'tvNext'", TextView.class);
    // Container fields here do not all follow the rlX pattern: rlConditionContainer pairs with
    // tvCondition, and the height, weight and chest rows appear further down as rl...Container
    // fields.
    target.rlConditionContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_condition, "field 'rlConditionContainer'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_female_info_condition, "field 'tvCondition'", TextView.class);
    target.rlStyle = Utils.findRequiredViewAsType(source, R.id.rl_female_info_style, "field 'rlStyle'", RelativeLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_female_info_style, "field 'tvStyle'", TextView.class);
    target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rl_female_info_language, "field 'rlLanguage'", RelativeLayout.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_female_info_language, "field 'tvLanguage'", TextView.class);
    target.rlEmotion = Utils.findRequiredViewAsType(source, R.id.rl_female_info_emotion, "field 'rlEmotion'", RelativeLayout.class);
    target.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_female_info_emotion, "field 'tvEmotion'", TextView.class);
    // These two ids, and the input-tip id below, use the man_info prefix while the others use
    // female_info, so the same layout must also contain those man_info views.
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_man_info_personal_introduction, "field 'etIntroduction'", EditText.class);
    // The tag grid is bound as ResizeGridView, so the view at this id must be that class or a
    // subclass for the cast to succeed.
    target.gvTags = Utils.findRequiredViewAsType(source, R.id.gv_man_info_personal_tags, "field 'gvTags'", ResizeGridView.class);
    target.rlPerformance = Utils.findRequiredViewAsType(source, R.id.rl_female_info_performance, "field 'rlPerformance'", RelativeLayout.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_female_info_performance, "field 'tvPerformance'", TextView.class);
    // The height, weight and chest text fields are bound here, while their containers are bound
    // later, so both the text and the container of each row have their own field.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_female_info_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_female_info_weight, "field 'tvWeight'", TextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_female_info_chest, "field 'tvChest'", TextView.class);
    target.tvIntroductionInputTip = Utils.findRequiredViewAsType(source, R.id.tv_man_info_personal_introduction_input_tip, "field 'tvIntroductionInputTip'", TextView.class);
    target.etEarnest = Utils.findRequiredViewAsType(source, R.id.et_female_info_earnest, "field 'etEarnest'", EditText.class);
    target.rlWeightContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_weight, "field 'rlWeightContainer'", RelativeLayout.class);
    target.rlHeightContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_height, "field 'rlHeightContainer'", RelativeLayout.class);
    target.rlChestContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_chest, "field 'rlChestContainer'", RelativeLayout.class);
    target.tvContactTag = Utils.findRequiredViewAsType(source, R.id.tv_female_info_contact_tag, "field 'tvContactTag'", TextView.class);
    // The field name tvtvContactTip is used as it stands; renaming it means changing the
    // activity's field and both places in this class.
    target.tvtvContactTip = Utils.findRequiredViewAsType(source, R.id.tv_female_info_contact_tip, "field 'tvtvContactTip'", TextView.class);
    // The WeChat and QQ contact rows and the earnest row are bound as whole containers, apart from
    // the EditTexts bound above.
    target.rlWechatContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_contact_wechat, "field 'rlWechatContainer'", RelativeLayout.class);
    target.rlQQContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_contact_qq, "field 'rlQQContainer'", RelativeLayout.class);
    target.rlEarnestContainer = Utils.findRequiredViewAsType(source, R.id.rl_female_info_earnest, "field 'rlEarnestContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPerfectInfoActivity target = this.target;
    // Guards against a second unbind; the target is taken into a local first so the field can be
    // cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there must also be added
    // here.
    target.ivBack = null;
    target.ivAvatar = null;
    target.etNick = null;
    target.rlPlace = null;
    target.tvPlace = null;
    target.rlRange = null;
    target.tvRange = null;
    target.rlAge = null;
    target.tvAge = null;
    target.rlJob = null;
    target.tvJob = null;
    target.etWechat = null;
    target.etQQ = null;
    target.tvNext = null;
    target.rlConditionContainer = null;
    target.tvCondition = null;
    target.rlStyle = null;
    target.tvStyle = null;
    target.rlLanguage = null;
    target.tvLanguage = null;
    target.rlEmotion = null;
    target.tvEmotion = null;
    target.etIntroduction = null;
    target.gvTags = null;
    target.rlPerformance = null;
    target.tvPerformance = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvChest = null;
    target.tvIntroductionInputTip = null;
    target.etEarnest = null;
    target.rlWeightContainer = null;
    target.rlHeightContainer = null;
    target.rlChestContainer = null;
    target.tvContactTag = null;
    target.tvtvContactTip = null;
    target.rlWechatContainer = null;
    target.rlQQContainer = null;
    target.rlEarnestContainer = null;
  }
}
