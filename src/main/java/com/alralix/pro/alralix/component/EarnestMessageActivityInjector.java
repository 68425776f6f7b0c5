/*
 * Single-method contract for injecting dependencies into an EarnestMessageActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EarnestMessageActivity;

public interface EarnestMessageActivityInjector {
    void inject(EarnestMessageActivity instance);
}
