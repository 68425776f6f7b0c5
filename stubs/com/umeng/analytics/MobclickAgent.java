// Stand-in for the Umeng analytics SDK (not served): page statistics do nothing here (no data leaves the device).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Umeng's SDK records a session start here; this body is empty.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
