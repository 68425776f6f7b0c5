/*
 * Single-method contract for injecting dependencies into a BlackListActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity;

public interface BlackListActivityInjector {
    void inject(BlackListActivity instance);
}
