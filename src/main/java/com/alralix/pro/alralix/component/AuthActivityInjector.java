/*
 * Implemented by AuthActivityInjectorImpl, whose inject builds the activity's AuthPresenter.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;

public interface AuthActivityInjector {
  void inject(AuthActivity instance);
}
