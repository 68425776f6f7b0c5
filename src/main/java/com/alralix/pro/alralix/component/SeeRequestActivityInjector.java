/*
 * Single-method contract for injecting dependencies into a SeeRequestActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.SeeRequestActivity;

public interface SeeRequestActivityInjector {
    void inject(SeeRequestActivity instance);
}
