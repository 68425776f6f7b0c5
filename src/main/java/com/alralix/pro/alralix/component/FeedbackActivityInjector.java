/*
 * Single-method contract for injecting dependencies into a FeedbackActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.FeedbackActivity;

public interface FeedbackActivityInjector {
    void inject(FeedbackActivity instance);
}
