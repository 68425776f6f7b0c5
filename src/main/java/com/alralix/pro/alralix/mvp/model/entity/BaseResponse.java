/*
 * Base of every server answer, carrying the numeric code and message that callers test before
 * reading a subclass's data; Gson fills both fields from keys of the same name.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * Common envelope of every server answer: {"code":200,"message":"..","data":..}. Each subclass
 * declares its own data field and getData().
 */
public class BaseResponse implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
