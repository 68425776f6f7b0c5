/*
 * Single-method contract for injecting dependencies into an EarnestActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;

public interface EarnestActivityInjector {
    void inject(EarnestActivity instance);
}
