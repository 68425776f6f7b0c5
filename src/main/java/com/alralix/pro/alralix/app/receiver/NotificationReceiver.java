/*
 * Turns each arriving push notification into a broadcast that reaches LockScreenMsgReceiver's
 * action inside this app only. The SDK still shows its normal notification, and clicks keep the
 * SDK's default handling.
 */
package com.alralix.pro.alralix.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {

    /**
     * 收到推送后发送锁屏消息广播
     *
     * @param context            上下文
     * @param pushNotificationMessage PushNotificationMessage:推送通知属性。
     * @return 如果返回 true，则不走 push 进行消息接收的处理。
     * 如果返回 false，则走 push 消息接收的默认处理。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        Intent intent = new Intent();
        Bundle msg = new Bundle();
        // The keys "message" and "pushMessage" must match the ones LockScreenMsgReceiver reads.
        msg.putParcelable("message", pushNotificationMessage);

        intent.putExtra("pushMessage", msg);
        //设置BroadcastReceiver的action
        intent.setAction("com.alralix.LockScreenMsgReceiver");
        // Restricts delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        // False keeps the SDK's default notification alongside the broadcast.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        // Clicks keep the SDK's default behaviour.
        return false;
    }


}
