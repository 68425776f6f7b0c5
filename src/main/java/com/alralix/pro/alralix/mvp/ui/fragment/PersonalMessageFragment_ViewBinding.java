/*
 * Binds the single LinearLayout llSystemMessageItemContainer of a PersonalMessageFragment by id in
 * the constructor, failing if it is absent or of another type. unbind sets the field back to null
 * and throws if called a second time.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;

public class PersonalMessageFragment_ViewBinding implements Unbinder {
  private PersonalMessageFragment target;

  @UiThread
  public PersonalMessageFragment_ViewBinding(PersonalMessageFragment target, View source) {
    this.target = target;

    target.llSystemMessageItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_system_message_items_container, "field 'llSystemMessageItemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMessageFragment target = this.target;
    // The stored target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSystemMessageItemContainer = null;
  }
}
