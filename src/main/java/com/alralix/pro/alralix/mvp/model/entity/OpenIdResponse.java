/*
 * Answer to an open id lookup: hasUser is an int flag, and data holds the matched account's id,
 * nickname, gender, avatar, two tokens and profile texts. Gson fills every field from a key equal
 * to its name, except avatar.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * hasUser > 0: the account exists and data holds its profile. LoginResponse and
 * RegisterResponse share this shape.
 */
public class OpenIdResponse extends BaseResponse {
    /**
     * hasUser is 0 when the key is absent, which reads the same as no account found.
     */
    private int hasUser;
    private Data data;

    public int getHasUser() {
        return hasUser;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * id is an int and defaults to 0. Every other field is a string that is left null when its
         * key is missing, including numbers such as height.
         */
        private int id;
        private String nickName;
        /** "G" or "B" */
        private String gender;
        @SerializedName("avartar")
        private String avatar;
        /**
         * accessToken and rongToken arrive as separate keys in the same object.
         */
        private String accessToken;
        private String rongToken;
        private String personalPublicRight;
        private String height;
        private String weight;
        private String chest;
        private String language;
        /**
         * Several keys differ from the matching GlobalUserInfoEntity fields (introduce and
         * introduction, feelings and emotion, dress and style, myShow and performance), so copying
         * between them goes field by field, not by name.
         */
        private String introduce;
        private String condition;
        private String feelings;
        private String dress;
        private String myShow;
        private String earnest;
        private String qq;
        private String wechat;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRongToken() {
            return rongToken;
        }

        public String getPersonalPublicRight() {
            return personalPublicRight;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getChest() {
            return chest;
        }

        public String getLanguage() {
            return language;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCondition() {
            return condition;
        }

        public String getFeelings() {
            return feelings;
        }

        public String getDress() {
            return dress;
        }

        public String getMyShow() {
            return myShow;
        }

        public String getEarnest() {
            return earnest;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
