/*
 * Single-method contract for injecting dependencies into an InfoDetailActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;

public interface InfoDetailActivityInjector {
    void inject(InfoDetailActivity instance);
}
