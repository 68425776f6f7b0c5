/*
 * Single-method contract for injecting dependencies into an UpdateActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.UpdateActivity;

public interface UpdateActivityInjector {
    void inject(UpdateActivity instance);
}
