// Stand-in for the RongCloud push SDK (not served): the fields of one push notification.
package io.rong.push.notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationMessage implements Parcelable {
    private String pushId;
    private String conversationType;
    private String objectName;
    private String senderId;
    private String senderName;
    private String targetId;
    private String targetUserName;
    private String pushTitle;
    private String pushContent;
    private String pushData;

    public PushNotificationMessage() {
    }

    /** Built from extras with the keys of the field names (targetId, targetUserName, pushContent, ...). */
    public static PushNotificationMessage fromBundle(Bundle extras) {
        PushNotificationMessage msg = new PushNotificationMessage();
        if (extras != null) {
            msg.pushId = extras.getString("pushId");
            msg.conversationType = extras.getString("conversationType");
            msg.objectName = extras.getString("objectName");
            msg.senderId = extras.getString("senderId");
            msg.senderName = extras.getString("senderName");
            msg.targetId = extras.getString("targetId");
            msg.targetUserName = extras.getString("targetUserName");
            msg.pushTitle = extras.getString("pushTitle");
            msg.pushContent = extras.getString("pushContent");
            msg.pushData = extras.getString("pushData");
        }
        return msg;
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * Returns the raw string. The RongCloud push SDK's getConversationType returns a
     * RongPushClient.ConversationType enum.
     */
    public String getConversationType() {
        return conversationType;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeString(conversationType);
        dest.writeString(objectName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushData);
    }

    public static final Parcelable.Creator<PushNotificationMessage> CREATOR = new Parcelable.Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel source) {
            PushNotificationMessage msg = new PushNotificationMessage();
            msg.pushId = source.readString();
            msg.conversationType = source.readString();
            msg.objectName = source.readString();
            msg.senderId = source.readString();
            msg.senderName = source.readString();
            msg.targetId = source.readString();
            msg.targetUserName = source.readString();
            msg.pushTitle = source.readString();
            msg.pushContent = source.readString();
            msg.pushData = source.readString();
            return msg;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
