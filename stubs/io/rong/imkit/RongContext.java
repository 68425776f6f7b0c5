// Stand-in for the RongCloud IMKit 2.x SDK (not served): the kit's context, wrapping the application context given to
// RongIM.init (null before init, as in the SDK).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RongContext(app != null ? app : context);
        }
    }

    public static RongContext getInstance() {
        return instance;
    }
}
