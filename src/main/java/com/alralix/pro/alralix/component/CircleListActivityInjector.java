/*
 * Single-method contract for injecting dependencies into a CircleListActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.CircleListActivity;

public interface CircleListActivityInjector {
  void inject(CircleListActivity instance);
}
