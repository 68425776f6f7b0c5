/*
 * Binds TagHolder's tag text and count TextViews by id in the chip view; unbind nulls both and
 * throws if called twice.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class TagHolder_ViewBinding implements Unbinder {
  private TagHolder target;

  @UiThread
  public TagHolder_ViewBinding(TagHolder target, View source) {
    this.target = target;

    target.tvTagTxt = Utils.findRequiredViewAsType(source, R.id.tv_tag_txt, "field 'tvTagTxt'", TextView.class);
    // The count view is still required here even though TagHolder hides it on every bind, so
    // removing it from the layout makes this lookup throw.
    target.tvTagNum = Utils.findRequiredViewAsType(source, R.id.tv_tag_num, "field 'tvTagNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTxt = null;
    target.tvTagNum = null;
  }
}
