/*
 * Order answer for a paid service: data holds orderid, return_url and allUrl. These are keyed
 * exactly as the field names, so the underscored and lowercase spellings must stay as they are.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class ServicePayInfoResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String orderid;
        private String return_url;
        private String allUrl;

        public String getOrderid() {
            return orderid;
        }

        public String getReturn_url() {
            return return_url;
        }

        public String getAllUrl() {
            return allUrl;
        }
    }
}
