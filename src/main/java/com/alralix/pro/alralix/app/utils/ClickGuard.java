/*
 * Reports a click as rapid within 2000 ms of the last accepted one; only accepted clicks reset the
 * stored timestamp.
 */
package com.alralix.pro.alralix.app.utils;

public class ClickGuard {

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastClickTime) >= 2000) {
            lastClickTime = clickTime;
            return false;
        }
        return true;
    }

}
