/*
 * Runs app-wide startup and shutdown for the framework. Attaching the base context installs
 * MultiDex; onCreate then initialises the utility library and the RongCloud IM SDK, registers two
 * custom message types with their templates, stores a disabled RefWatcher in the app component's
 * extras and sets a handle listener on the AppManager. onTerminate logs the IM user out.
 */
package com.alralix.pro.alralix.app;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.alralix.pro.alralix.mvp.ui.adapter.provider.EarnestMessageProvider;
import com.alralix.pro.alralix.mvp.ui.adapter.provider.SystemMessageProvider;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.EarnestMessage;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.rong.imkit.RongIM;

public class RongCloudLifecycle implements com.jess.arms.base.delegate.AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
        // This has to run in attachBaseContext, before any class in a secondary dex file is
        // loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        Utils.init(application);


        RongIM.init(application, "YOUR_RONGCLOUD_APP_KEY");

        // Each custom message class is registered together with the provider that renders it, type
        // first and then template.
        RongIM.registerMessageType(SystemMessage.class);
        RongIM.registerMessageTemplate(new SystemMessageProvider());

        RongIM.registerMessageType(EarnestMessage.class);
        RongIM.registerMessageTemplate(new EarnestMessageProvider());

        RongIM.getInstance().setMessageAttachedUserInfo(true);

        //把关闭状态的 RefWatcher 存入全局缓存
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((callback, message) -> handleMessage(callback, message));
    }

    private static void handleMessage(com.jess.arms.integration.AppManager callback, Message message) {
        int what = message.what;
    }

    @Override
    public void onTerminate(Application application) {
        RongIM.getInstance().logout();
    }
}
