/*
 * Holds wallet figures read from data: the balance, payWayName and payWay, the applied amount,
 * earnings and spending, each mapped by @SerializedName and exposed unchanged.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {
        /**
         * Money amounts arrive as strings and are kept as sent, so any parsing into numbers is
         * left to callers; the key myMoneys lands in money.
         */
        @SerializedName("myMoneys")
        private String money;
        @SerializedName("payWayName")
        private String payWayName;
        @SerializedName("payWay")
        private String payWay;
        @SerializedName("applyMoneys")
        private String applyMoneys;
        /**
         * earnings and expend are ints, unlike the string amounts above, so a value with a
         * fractional part cannot be read into them, and a missing key reads as 0.
         */
        @SerializedName("earnings")
        private int earnings;
        @SerializedName("expend")
        private int expend;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getApplyMoneys() {
            return applyMoneys;
        }

        public void setApplyMoneys(String applyMoneys) {
            this.applyMoneys = applyMoneys;
        }

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public int getExpend() {
            return expend;
        }

        public void setExpend(int expend) {
            this.expend = expend;
        }
    }
}
