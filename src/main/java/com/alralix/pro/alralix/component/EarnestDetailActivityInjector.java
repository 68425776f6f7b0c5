/*
 * Single-method contract for injecting dependencies into an EarnestDetailActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EarnestDetailActivity;

public interface EarnestDetailActivityInjector {
    void inject(EarnestDetailActivity instance);
}
