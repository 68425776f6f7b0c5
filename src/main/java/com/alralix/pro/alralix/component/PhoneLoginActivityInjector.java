/*
 * Single-method contract for injecting dependencies into a PhoneLoginActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;

public interface PhoneLoginActivityInjector {
    void inject(PhoneLoginActivity instance);
}
