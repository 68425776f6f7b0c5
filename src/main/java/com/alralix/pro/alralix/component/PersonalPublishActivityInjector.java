/*
 * Single-method contract for injecting dependencies into a PersonalPublishActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;

public interface PersonalPublishActivityInjector {
    void inject(PersonalPublishActivity instance);
}
