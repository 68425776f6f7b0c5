package com.alralix.pro.alralix.mvp.ui.listener;

/**
 * Marker for the list callbacks that UserHolder is handed (ScrollListener or PagingListener).
 */
public interface Callback {
}
