/*
 * Declares a single method that injects dependencies into an ArbitrateActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.ArbitrateActivity;

public interface ArbitrateComponent {
    void inject(ArbitrateActivity activity);
}
