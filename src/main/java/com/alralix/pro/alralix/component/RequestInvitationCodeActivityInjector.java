/*
 * Single-method contract for injecting the dependencies of a RequestInvitationCodeActivity
 * instance.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.RequestInvitationCodeActivity;

public interface RequestInvitationCodeActivityInjector {
    void inject(RequestInvitationCodeActivity instance);
}
