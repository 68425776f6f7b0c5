/*
 * Paging callback for list holders; AuthFragment passes it straight to the presenter.
 */
package com.alralix.pro.alralix.mvp.ui.listener;

public interface PagingListener extends Callback {
    void onPageChanged(int currentPage, int totalPage, int currentSize);
}
