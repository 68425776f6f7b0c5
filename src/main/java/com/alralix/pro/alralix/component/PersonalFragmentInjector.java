/*
 * Single-method contract for injecting dependencies into a PersonalFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;

public interface PersonalFragmentInjector {
    void inject(PersonalFragment instance);
}
