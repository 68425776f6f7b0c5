/*
 * Single-method contract for injecting dependencies into a ConversationActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;

public interface ConversationActivityInjector {
    void inject(ConversationActivity instance);
}
