/*
 * Payment callback answer whose data.payState is kept as the server's string, with no parsing
 * here.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class PayCalBackResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String payState;

        public String getPayState() {
            return payState;
        }
    }
}
