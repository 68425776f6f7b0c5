/*
 * A progress callback plus two selection callbacks. The selection callbacks default to doing
 * nothing, so implementers override only the ones they need.
 */
package com.alralix.pro.alralix.mvp.ui.listener;

/**
 * Answers of the contact/money dialogs (CommonDialog.showMoneySetDialog, PickerDialog.showContactOptions).
 */
public interface RefreshListener {
    void onProgress(float progress);

    default void onPublicSelected() {
    }

    default void onCheckThroughMeSelected() {
    }
}
