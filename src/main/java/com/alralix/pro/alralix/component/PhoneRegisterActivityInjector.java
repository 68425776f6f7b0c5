/*
 * Single-method contract for injecting dependencies into a PhoneRegisterActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.PhoneRegisterActivity;

public interface PhoneRegisterActivityInjector {
    void inject(PhoneRegisterActivity instance);
}
