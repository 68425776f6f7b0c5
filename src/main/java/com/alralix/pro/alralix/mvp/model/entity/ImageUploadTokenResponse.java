/*
 * Answer carrying the image upload token as data.token, a string that is null when the server
 * omits it.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class ImageUploadTokenResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
