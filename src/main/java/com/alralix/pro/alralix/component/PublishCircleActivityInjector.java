/*
 * Single-method contract for injecting dependencies into a PublishCircleActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.PublishCircleActivity;

public interface PublishCircleActivityInjector {
    void inject(PublishCircleActivity instance);
}
