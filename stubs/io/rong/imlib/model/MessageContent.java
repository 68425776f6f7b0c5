// Stand-in for the RongCloud IMLib 2.x SDK (not served): base class of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    /** The message body as bytes (JSON in every built-in type). */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Object name from the class's @MessageTag, or null when it has none. */
    public static String objectNameOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }
}
