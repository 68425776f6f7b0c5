/*
 * Single-method contract for injecting dependencies into a SettingActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;

public interface SettingActivityInjector {
    void inject(SettingActivity instance);
}
