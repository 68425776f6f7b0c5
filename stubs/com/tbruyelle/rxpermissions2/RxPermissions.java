// Replacement for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry serves: the project only
// constructs it on an Activity and injects it; no request method is called.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }
}
