package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer to an image change: data holds the stored image's numeric id and its URL, which read as 0
 * and null when the server leaves them out.
 */
public class ChangeImageResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
