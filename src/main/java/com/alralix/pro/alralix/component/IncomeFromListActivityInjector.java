/*
 * Single-method contract for injecting dependencies into an IncomeFromListActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.IncomeFromListActivity;

public interface IncomeFromListActivityInjector {
    void inject(IncomeFromListActivity instance);
}
