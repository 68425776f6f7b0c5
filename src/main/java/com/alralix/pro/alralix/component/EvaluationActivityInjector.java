/*
 * Single-method contract for injecting dependencies into an EvaluationActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;

public interface EvaluationActivityInjector {
  void inject(EvaluationActivity instance);
}
