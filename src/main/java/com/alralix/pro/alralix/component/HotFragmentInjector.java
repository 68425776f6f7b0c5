/*
 * Single-method contract for injecting dependencies into a HotFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.HotFragment;

public interface HotFragmentInjector {
    void inject(HotFragment instance);
}
