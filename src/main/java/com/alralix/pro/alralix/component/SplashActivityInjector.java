/*
 * Single-method contract for injecting dependencies into a SplashActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.SplashActivity;

public interface SplashActivityInjector {
    void inject(SplashActivity instance);
}
