/*
 * RongCloud message content carrying a deposit amount. encode and the byte constructor form a
 * UTF-8 JSON round trip of the amount, and writeToParcel with CREATOR form a second round trip
 * across Android parcels.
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
 * 自定义约会定金消息（金额）。消息体为 JSON：{"money":..}
 */
@MessageTag(value = "app:EarnestMsg", flag = MessageTag.ISCOUNTED)
public class EarnestMessage extends MessageContent {
    private String money;

    public EarnestMessage() {
    }

    /**
     * 从 encode() 的字节还原消息
     */
    public EarnestMessage(byte[] data) {
        try {
            // A missing key gives null, matching encode, which drops the key when money is null,
            // so null survives the round trip. Malformed bytes end as an IllegalArgumentException.
            money = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("money", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null amount encodes as {}.
            json.put("money", money);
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
        // Only money is written, so createFromParcel must read exactly that one string, in the
        // same order.
        dest.writeString(money);
    }

    public static final Parcelable.Creator<EarnestMessage> CREATOR = new Parcelable.Creator<EarnestMessage>() {
        @Override
        public EarnestMessage createFromParcel(Parcel source) {
            EarnestMessage message = new EarnestMessage();
            message.money = source.readString();
            return message;
        }

        @Override
        public EarnestMessage[] newArray(int size) {
            return new EarnestMessage[size];
        }
    };
}
