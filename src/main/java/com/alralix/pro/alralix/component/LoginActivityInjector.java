/*
 * Single-method contract for injecting dependencies into a LoginActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;

public interface LoginActivityInjector {
  void inject(LoginActivity instance);
}
