/*
 * Feed of circle posts: data.dataList holds one CircleListItem per post, with the author's id,
 * avatar, nickname and sex, two int flags, and the post's text and time.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CircleListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private List<CircleListItem> dataList;

        public List<CircleListItem> getDataList() {
            return dataList;
        }
    }

    public class CircleListItem implements Serializable {
        private int userId;
        /**
         * The JSON key is spelled "avartar" and the annotation maps it onto avatar, so the field
         * can be renamed freely, but changing the string breaks parsing.
         */
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        private String content;
        private String publishTime;
        private String sex;
        /**
         * isAuth and isVIP arrive as ints, 0 when absent, and are passed through raw rather than
         * turned into booleans.
         */
        private int isAuth;
        private int isVIP;

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSex() {
            return sex;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getIsVIP() {
            return isVIP;
        }
    }
}
