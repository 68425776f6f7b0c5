/*
 * Scroll callback that gives holders the visible item range and the current list size.
 */
package com.alralix.pro.alralix.mvp.ui.listener;

public interface ScrollListener extends Callback {
    void onScrolled(int lastVisibleItemPosition, int firstVisibleItemPosition, int currentListSize);
}
