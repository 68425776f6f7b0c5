/*
 * Single-method contract for injecting dependencies into a CollectionActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity;

public interface CollectionActivityInjector {
    void inject(CollectionActivity instance);
}
