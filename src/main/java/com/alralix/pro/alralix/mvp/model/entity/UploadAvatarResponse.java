/*
 * Avatar upload answer: data.url is the stored avatar's address as a string, null if absent.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class UploadAvatarResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
