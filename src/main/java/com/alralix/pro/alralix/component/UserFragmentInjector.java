/*
 * Single-method contract for injecting dependencies into a UserFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

public interface UserFragmentInjector {
    void inject(UserFragment instance);
}
