/*
 * Single-method contract for injecting dependencies into an EarnestPayActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EarnestPayActivity;

public interface EarnestPayActivityInjector {
    void inject(EarnestPayActivity instance);
}
