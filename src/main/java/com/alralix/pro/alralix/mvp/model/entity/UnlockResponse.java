/*
 * Reports unlock quota state read from data: whether the user is VIP, the limits for non-VIP and
 * VIP users, how many have been read, and a canRead flag, each copied from its JSON key with no
 * computation here.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnlockResponse extends BaseResponse {
    @SerializedName("data")
    private LockInfo data;

    public LockInfo getData() {
        return data;
    }

    public void setData(LockInfo data) {
        this.data = data;
    }

    public class LockInfo implements Serializable {
        @SerializedName("vip")
        private int isVip;
        /**
         * The Java names differ from the keys: unvipUnlockCount feeds nomalMaxUnlockNum and
         * readCount feeds unlockedNum.
         */
        @SerializedName("unvipUnlockCount")
        private int nomalMaxUnlockNum;
        @SerializedName("readCount")
        private int unlockedNum;
        @SerializedName("vipUnlockCount")
        private int vipMaxUnlockNum;
        /**
         * canRead is taken as sent and is not derived from the counts above, so a missing key
         * reads as false whatever those counts hold.
         */
        @SerializedName("canRead")
        private boolean canReadFlag;

        public boolean isCanReadFlag() {
            return canReadFlag;
        }

        public void setCanReadFlag(boolean canReadFlag) {
            this.canReadFlag = canReadFlag;
        }

        public int getVipMaxUnlockNum() {
            return vipMaxUnlockNum;
        }

        public void setVipMaxUnlockNum(int vipMaxUnlockNum) {
            this.vipMaxUnlockNum = vipMaxUnlockNum;
        }

        public int getUnlockedNum() {
            return unlockedNum;
        }

        public void setUnlockedNum(int unlockedNum) {
            this.unlockedNum = unlockedNum;
        }

        public int getNomalMaxUnlockNum() {
            return nomalMaxUnlockNum;
        }

        public void setNomalMaxUnlockNum(int nomalMaxUnlockNum) {
            this.nomalMaxUnlockNum = nomalMaxUnlockNum;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
