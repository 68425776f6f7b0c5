// Replacement for MVPArms (me.jessyan:arms), which no registry serves: static helpers (AppComponent lookup, starting
// activities, closing all activities, RecyclerView setup, a short message).
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("Application does not implement com.jess.arms.base.App");
        }
        return ((App) app).getAppComponent();
    }

    /** Starts the activity from the top activity, or from the Application as a new task when none is open. */
    public static void startActivity(Intent content) {
        AppManager.getAppManager().startActivity(content);
    }

    public static void startActivity(Class<?> activityClass) {
        Activity top = AppManager.getAppManager().getTopActivity();
        Context context = top != null ? top : obtainApplication();
        startActivity(new Intent(context, activityClass));
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }

    /** Finishes every open activity (the given one is among them). */
    public static void clearActivities(Activity activity) {
        AppManager.getAppManager().killAll();
        activity.finish();
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** Shows the text briefly to the user (as a Toast; MVPArms shows a Snackbar on the top activity). */
    public static void snackbarText(String text) {
        Activity top = AppManager.getAppManager().getCurrentActivity();
        Context context = top != null ? top : obtainApplication();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static Context obtainApplication() {
        return AppManager.getAppManager().getApplication();
    }
}
