/*
 * Single-method contract for injecting dependencies into an InvitationCodeActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.InvitationCodeActivity;

public interface InvitationCodeActivityInjector {
    void inject(InvitationCodeActivity instance);
}
