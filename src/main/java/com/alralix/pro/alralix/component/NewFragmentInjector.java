/*
 * Single-method contract for injecting dependencies into a NewFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment;

public interface NewFragmentInjector {
    void inject(NewFragment instance);
}
