/*
 * Single-method contract for injecting dependencies into a RegisterPerfectInfoActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.RegisterPerfectInfoActivity;

public interface RegisterPerfectInfoActivityInjector {
  void inject(RegisterPerfectInfoActivity instance);
}
