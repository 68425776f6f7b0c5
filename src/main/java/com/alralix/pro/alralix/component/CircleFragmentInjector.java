/*
 * Single-method contract for injecting dependencies into a CircleFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;

public interface CircleFragmentInjector {
    void inject(CircleFragment instance);
}
