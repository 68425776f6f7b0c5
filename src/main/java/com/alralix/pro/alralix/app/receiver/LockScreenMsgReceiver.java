/*
 * Handles the custom broadcast sent by NotificationReceiver. It checks the keyguard, and only when
 * the device is locked opens LockMessageActivity. The push message is taken from the "pushMessage"
 * bundle and passed on under "lockMessage".
 */
package com.alralix.pro.alralix.app.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alralix.pro.alralix.mvp.ui.activity.LockMessageActivity;

import io.rong.push.notification.PushNotificationMessage;

public class LockScreenMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("LockScreenMsgReceiver", "onReceive:收到了锁屏消息 ");
        // An intent with no action would throw here, because equals is called on getAction().
        if (intent.getAction().equals("com.alralix.LockScreenMsgReceiver")) {
            //业务处理：判断锁屏之后，才跳转
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
            // Used only for the log line below; the decision is made by the second keyguard check.
            String stateStr = "";
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                stateStr = "锁屏了";
            } else {
                stateStr = "屏幕亮着的";
            }
            Log.i("LockScreenMsgReceiver", "锁屏: " + stateStr);
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                Log.i("LockScreenMsgReceiver", "onReceive:锁屏了 ");
                //锁屏了
                Intent lockIntent = new Intent(context, LockMessageActivity.class);
                // 推送消息放在 "pushMessage" 这个 Bundle 的 "message" 中
                Bundle bundle = intent.getBundleExtra("pushMessage");
                // A missing bundle gives a null message, and the activity still starts with a null
                // "lockMessage" extra.
                PushNotificationMessage msg = bundle != null ? (PushNotificationMessage) bundle.getParcelable("message") : null;

                //将消息内容传给Activity
                lockIntent.putExtra("lockMessage", msg);

                // Required because a receiver's context is not an Activity.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(lockIntent);
            }
        }
    }
}
