/*
 * Wraps one CircleResponse.OperateItem under the JSON key data, so a single returned comment uses
 * the same type as the feed's comment lists.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private CircleResponse.OperateItem data;

    public CircleResponse.OperateItem getData() {
        return data;
    }

    public void setData(CircleResponse.OperateItem data) {
        this.data = data;
    }
}
