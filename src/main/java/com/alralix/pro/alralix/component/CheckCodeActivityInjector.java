/*
 * Single-method contract for injecting dependencies into a CheckCodeActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.CheckCodeActivity;

public interface CheckCodeActivityInjector {
    void inject(CheckCodeActivity instance);
}
