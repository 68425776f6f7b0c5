/*
 * Answer to an identification code request, echoing the mobile number and returning randomCode.
 * Both are strings, so leading zeros in the code survive parsing.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class IdentificationCodeResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String mobile;
        private String randomCode;

        public String getMobile() {
            return mobile;
        }

        public String getRandomCode() {
            return randomCode;
        }
    }
}
