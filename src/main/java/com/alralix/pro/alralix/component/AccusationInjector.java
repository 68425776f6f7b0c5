/*
 * Like the other *Injector types here, which the Dagger components implement and their builders
 * return, it hides the concrete component behind one inject call.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.AccusationActivity;

/**
 * Injection contract for AccusationActivity: implementations fill the activity's injected members.
 */
public interface AccusationInjector {
    void inject(AccusationActivity activity);
}
