/*
 * Declares a reset callback and a page-selection callback that takes an order id and a type.
 */
package com.alralix.pro.alralix.mvp.ui.listener;

public interface LoadListener {
    void onReset();

    void onPageSelected(int orderId, int type);
}
