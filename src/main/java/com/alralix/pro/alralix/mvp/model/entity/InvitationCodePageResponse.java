/*
 * The only payload is data.state, kept as a raw string; callers check getData() for null before
 * reading it.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class InvitationCodePageResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String state;

        public String getState() {
            return state;
        }
    }
}
