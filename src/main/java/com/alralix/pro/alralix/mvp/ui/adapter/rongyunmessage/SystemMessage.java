/*
 * Carries a title and a content string as a custom RongCloud message and moves them through two
 * paths. encode writes both into a UTF-8 JSON object and the byte[] constructor reads them back.
 * writeToParcel and CREATOR copy the same two fields as strings in the same order. With Android's
 * org.json, putting a null value removes the key, and optString with a null fallback turns a
 * missing key back into null, so a null title survives the JSON round trip.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义系统消息（标题 + 内容）；定金插件用它发送金额。消息体为 JSON：{"title":..,"content":..}
 */
@MessageTag(value = "app:SystemMsg", flag = MessageTag.ISCOUNTED)
public class SystemMessage extends MessageContent {
    private String title;
    private String content;

    public SystemMessage() {
    }

    /**
     * Only the content is set; the title stays null until setTitle is called.
     */
    public SystemMessage(String content) {
        this.content = content;
    }

    /**
     * 从 encode() 的字节还原消息
     */
    public SystemMessage(byte[] data) {
        try {
            // Bytes that are not a JSON object end up as an IllegalArgumentException. A missing
            // key does not throw and simply gives null.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title", null);
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads title first and then content, so the two writes must stay in this
        // order.
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            SystemMessage message = new SystemMessage();
            message.title = source.readString();
            message.content = source.readString();
            return message;
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };
}
