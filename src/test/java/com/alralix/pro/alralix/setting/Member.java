/*
 * Makes shared storage report as mounted for the setting tests, which PhotoPickTest needs before
 * inserting MediaStore photos.
 */
package com.alralix.pro.alralix.setting;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/** The phone's shared storage for the setting tests. */
final class Member {
    private Member() {
    }

    /** A phone's shared storage: mounted. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
