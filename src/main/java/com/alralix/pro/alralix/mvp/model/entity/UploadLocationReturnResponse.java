/*
 * Answer to a location upload, returning vip and onLine as ints that are 0 when missing, unlike
 * the boolean flags of GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class UploadLocationReturnResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int vip;
        private int onLine;

        public int getVip() {
            return vip;
        }

        public int getOnLine() {
            return onLine;
        }
    }
}
