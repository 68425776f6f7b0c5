/*
 * Connects the four view fields of ArbitrateActivity to their views by id in the constructor, and
 * unbind nulls them again. unbind also drops the activity reference, so a binding can be cleared
 * only once.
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
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

public class ArbitrateActivity_ViewBinding implements Unbinder {
  private ArbitrateActivity target;

  @UiThread
  public ArbitrateActivity_ViewBinding(ArbitrateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etArbitrateContent = Utils.findRequiredViewAsType(source, R.id.et_arbitrate_content, "field 'etArbitrateContent'", EditText.class);
    target.gvPhotoList = Utils.findRequiredViewAsType(source, R.id.gv_arbitrate_photo_list, "field 'gvPhotoList'", ResizeGridView.class);
    target.tvArbitrate = Utils.findRequiredViewAsType(source, R.id.tv_arbitrate, "field 'tvArbitrate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArbitrateActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etArbitrateContent = null;
    target.gvPhotoList = null;
    target.tvArbitrate = null;
  }
}
