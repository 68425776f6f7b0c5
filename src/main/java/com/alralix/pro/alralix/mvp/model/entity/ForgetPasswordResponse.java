package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class ForgetPasswordResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
