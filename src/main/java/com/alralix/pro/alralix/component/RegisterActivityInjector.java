/*
 * Single-method contract for injecting dependencies into a RegisterActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.RegisterActivity;

public interface RegisterActivityInjector {
  void inject(RegisterActivity instance);
}
