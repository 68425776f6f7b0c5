/*
 * Single-method contract for injecting dependencies into a ChangePasswordActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.ChangePasswordActivity;

public interface ChangePasswordActivityInjector {
    void inject(ChangePasswordActivity instance);
}
