/*
 * Detail of one earnest payment: data is a single EarnestDetailInfo with the payer's avatar and
 * nickname, address, account, payString, payMethod, order id, state text and time, all kept as the
 * strings sent.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarnestDetailResponse extends BaseResponse {
    private EarnestDetailInfo data;

    public EarnestDetailInfo getData() {
        return data;
    }

    public class EarnestDetailInfo implements Serializable {
        /**
         * Gson reads the keys "avartar", "nickName" and "orderid" into avatar, nick and orderId,
         * so the annotation strings, not the field names, must match the server.
         */
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        private String address;
        private String account;
        private String payString;
        private String payMethod;
        @SerializedName("orderid")
        private String orderId;
        /**
         * orderStateString and payString are kept exactly as the server's strings; nothing here
         * parses them.
         */
        private String orderStateString;
        private String time;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getAddress() {
            return address;
        }

        public String getAccount() {
            return account;
        }

        public String getPayString() {
            return payString;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStateString() {
            return orderStateString;
        }

        public String getTime() {
            return time;
        }
    }
}
