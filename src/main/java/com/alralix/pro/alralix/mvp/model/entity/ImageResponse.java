/*
 * List of stored images: data.detail holds each image's numeric id and URL, the same pair
 * ChangeImageResponse returns for a single image.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ImageResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * The key is "detail", not "dataList" as in most of the list answers here.
         */
        private List<ImageInfo> detail;

        public List<ImageInfo> getDetail() {
            return detail;
        }
    }

    public class ImageInfo implements Serializable {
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
