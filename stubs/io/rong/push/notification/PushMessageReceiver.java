// Stand-in for the RongCloud push SDK (not served): receives the push broadcasts and hands them to the app's
// subclass. Action io.rong.push.intent.MESSAGE_ARRIVED -> onNotificationMessageArrived, MESSAGE_CLICKED ->
// onNotificationMessageClicked. The PushNotificationMessage is the "message" parcelable extra when present, else it
// is built from the intent extras (keys: targetId, targetUserName, pushContent, senderId, ...).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            message = PushNotificationMessage.fromBundle(intent.getExtras());
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            // The returned boolean is ignored here. In the RongCloud push SDK, true means the app
            // has handled the push, so the SDK does nothing further with it.
            onNotificationMessageArrived(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
