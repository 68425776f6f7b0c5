/*
 * Single-method contract for injecting dependencies into a VIPPayActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;

public interface VIPPayActivityInjector {
  void inject(VIPPayActivity instance);
}
