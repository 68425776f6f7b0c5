/*
 * Single-method contract for injecting dependencies into an AuthFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.AuthFragment;

public interface AuthFragmentInjector {
    void inject(AuthFragment instance);
}
