/*
 * Connects the view fields of AccusationActivity to their views and clears them again. The
 * constructor looks up six views in the inflated source by id and casts each to the field's
 * declared type. unbind nulls the same six fields and drops its reference to the activity, so it
 * can run only once per binding.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

public class AccusationActivity_ViewBinding implements Unbinder {
  private AccusationActivity target;

  @UiThread
  public AccusationActivity_ViewBinding(AccusationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.lvAccusationList = Utils.findRequiredViewAsType(source, R.id.lv_accusation_selection_list, "field 'lvAccusationList'", ListView.class);
    target.etAccusationRemark = Utils.findRequiredViewAsType(source, R.id.et_accusation_remark, "field 'etAccusationRemark'", EditText.class);
    target.tvAccusationRemarkTip = Utils.findRequiredViewAsType(source, R.id.tv_accusation_remark_input_tip, "field 'tvAccusationRemarkTip'", TextView.class);
    target.gvPhotoList = Utils.findRequiredViewAsType(source, R.id.gv_accusation_photo_list, "field 'gvPhotoList'", ResizeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccusationActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSubmit = null;
    target.lvAccusationList = null;
    target.etAccusationRemark = null;
    target.tvAccusationRemarkTip = null;
    target.gvPhotoList = null;
  }
}
