/*
 * Implemented by WalletActivityInjectorImpl, whose inject builds the activity's WalletPresenter.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.WalletActivity;

public interface WalletActivityInjector {
  void inject(WalletActivity instance);
}
