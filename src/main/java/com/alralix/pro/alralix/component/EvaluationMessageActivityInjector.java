/*
 * Single-method contract for injecting dependencies into an EvaluationMessageActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EvaluationMessageActivity;

public interface EvaluationMessageActivityInjector {
    void inject(EvaluationMessageActivity instance);
}
