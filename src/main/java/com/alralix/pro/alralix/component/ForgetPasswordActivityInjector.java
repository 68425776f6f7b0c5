/*
 * Single-method contract for injecting dependencies into a ForgetPasswordActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.ForgetPasswordActivity;

public interface ForgetPasswordActivityInjector {
    void inject(ForgetPasswordActivity instance);
}
