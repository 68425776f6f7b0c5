/*
 * Reads the ANDROID_ID through the application context returned by Utils.getApp(); getMachineId
 * forwards to getDeviceId, so the two ids always match.
 */
package com.alralix.pro.alralix.app.utils;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 设备标识: the ANDROID_ID of this device, sent to the server as the device / machine id.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        // Settings.Secure.getString returns null when the setting is absent.
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The machine id is the device id.
     */
    public static String getMachineId() {
        return getDeviceId();
    }
}
