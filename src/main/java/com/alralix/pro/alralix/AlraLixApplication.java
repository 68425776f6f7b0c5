/*
 * Application subclass that publishes itself through a static instance and offers a lookup of the
 * current process name. The static interceptor is only read here, through getInterceptor.
 */
package com.alralix.pro.alralix;

import android.app.ActivityManager;
import android.content.Context;

import com.jess.arms.base.BaseApplication;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The application: MVPArms' BaseApplication does the setup from the ConfigModule in the manifest
 * (app/GlobalConfiguration).
 */
public class AlraLixApplication extends BaseApplication {
    private static AlraLixApplication instance;
    // Extra network interceptor for the OkHttp client; none unless one is set.
    private static Interceptor interceptor;

    public static AlraLixApplication getInstance() {
        return instance;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so that setup run from BaseApplication's onCreate can
        // already reach getInstance(); until onCreate runs, getInstance() returns null.
        instance = this;
        super.onCreate();
    }

    /**
     * Name of the process this code runs in, or null when the running processes do not list it.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // May be null, and lists only the processes visible to the caller; the first entry whose
        // pid equals myPid supplies the name.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
