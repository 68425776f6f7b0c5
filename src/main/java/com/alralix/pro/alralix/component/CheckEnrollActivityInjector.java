/*
 * Single-method contract for injecting dependencies into a CheckEnrollActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.CheckEnrollActivity;

public interface CheckEnrollActivityInjector {
    void inject(CheckEnrollActivity instance);
}
