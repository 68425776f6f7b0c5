/*
 * Single-method contract for injecting dependencies into an InfoEditActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.InfoEditActivity;

public interface InfoEditActivityInjector {
  void inject(InfoEditActivity instance);
}
