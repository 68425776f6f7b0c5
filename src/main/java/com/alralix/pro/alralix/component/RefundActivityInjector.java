/*
 * Single-method contract for injecting dependencies into a RefundActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.RefundActivity;

public interface RefundActivityInjector {
    void inject(RefundActivity instance);
}
