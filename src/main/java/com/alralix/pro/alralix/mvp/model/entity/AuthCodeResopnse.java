/*
 * Maps the reply of the random-code request: its data object carries the user id, whether that
 * user has already uploaded, and the code string.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthCodeResopnse extends BaseResponse{

    public AuthCodeInfo getData() {
        return data;
    }

    public void setData(AuthCodeInfo data) {
        this.data = data;
    }

    private AuthCodeInfo data;

    public class AuthCodeInfo implements Serializable{
        public int getUserId() {
            return this.userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean   isAlreadyUpload() {
            return this.isAlreadyUpload;
        }

        public void setAlreadyUpload(boolean alreadyUpload) {
            this.isAlreadyUpload = alreadyUpload;
        }

        public String getAuthCode() {
            return this.authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        @SerializedName("userId")
        private int userId;
        /**
         * Filled from the JSON key has, not from a key matching the field name.
         */
        @SerializedName("has")
        private boolean isAlreadyUpload;
        /**
         * Filled from the JSON key randomCode.
         */
        @SerializedName("randomCode")
        private String authCode;

    }
}
