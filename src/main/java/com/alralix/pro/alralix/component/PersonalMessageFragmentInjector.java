/*
 * Single-method contract for injecting dependencies into a PersonalMessageFragment.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.fragment.PersonalMessageFragment;

public interface PersonalMessageFragmentInjector {
    void inject(PersonalMessageFragment instance);
}
