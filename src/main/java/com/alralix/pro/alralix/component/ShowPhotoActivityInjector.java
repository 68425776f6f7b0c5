/*
 * Single-method contract for injecting dependencies into a ShowPhotoActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;

public interface ShowPhotoActivityInjector {
  void inject(ShowPhotoActivity instance);
}
