/*
 * Single-method contract for injecting dependencies into a SystemMessageActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivity;

public interface SystemMessageActivityInjector {
    void inject(SystemMessageActivity instance);
}
