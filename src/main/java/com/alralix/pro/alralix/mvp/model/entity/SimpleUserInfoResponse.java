/*
 * Holds a short user summary read from the data key: id, avatar, nickname, online state and VIP
 * state with a day count, each mapped from its JSON key by @SerializedName and exposed through
 * plain pass-through accessors.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleUserInfoResponse extends BaseResponse {
    @SerializedName("data")
    private SimpleUserInfo data;

    public SimpleUserInfo getData() {
        return data;
    }

    public void setData(SimpleUserInfo data) {
        this.data = data;
    }

    public class SimpleUserInfo implements Serializable {
        @SerializedName("userId")
        private int userId;
        /**
         * The wire key is spelled avartar and must stay so; the Java name can differ.
         */
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        /**
         * Online and VIP states are ints, not booleans, so a missing key reads as 0; the code here
         * only stores them and gives no meaning to any particular number.
         */
        @SerializedName("onLine")
        private int isOnLine;
        @SerializedName("vip")
        private int isVip;
        @SerializedName("days")
        private int vipDays;

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getVipDays() {
            return vipDays;
        }

        public void setVipDays(int vipDays) {
            this.vipDays = vipDays;
        }

        public int getIsOnLine() {
            return isOnLine;
        }

        public void setIsOnLine(int isOnLine) {
            this.isOnLine = isOnLine;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
