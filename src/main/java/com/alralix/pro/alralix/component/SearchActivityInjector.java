/*
 * Single-method contract for injecting dependencies into a SearchActivity.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.mvp.ui.activity.SearchActivity;

public interface SearchActivityInjector {
    void inject(SearchActivity instance);
}
