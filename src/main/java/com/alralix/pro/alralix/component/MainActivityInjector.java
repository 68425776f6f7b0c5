/*
 * Single-method contract for injecting dependencies into a MainActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity instance);
}
