/*
 * Single-method contract for injecting dependencies into a BindPhoneActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.BindPhoneActivity;

public interface BindPhoneActivityInjector {
  void inject(BindPhoneActivity instance);
}
