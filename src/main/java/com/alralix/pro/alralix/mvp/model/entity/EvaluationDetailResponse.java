/*
 * Models the evaluation-detail response: data holds an EvaluationInfo that Gson fills from keys
 * such as avartar, ageCity, list, imgAll and scopes. city, job and age are normalized in both
 * getter and setter, with age also gaining a 岁 suffix; every other accessor returns the field as
 * stored. It reads the counters userOrders and hasOrderCount and the album price browseMoney under
 * the same keys DetailResponse uses.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getData returns null when the data key is absent, so callers must check before reading fields.
 */
public class EvaluationDetailResponse extends BaseResponse {
    @SerializedName("data")
    private EvaluationInfo data;

    public EvaluationInfo getData() {
        return data;
    }

    public void setData(EvaluationInfo data) {
        this.data = data;
    }

    /**
     * Profile payload for the evaluation screen. The int flags isAuth, isVip, checkDetailState and
     * collectionFlag keep the server's raw values, and every int field defaults to 0 when its key
     * is missing.
     */
    public class EvaluationInfo implements Serializable {
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        @SerializedName("city")
        private String city;
        /**
         * Parsed from its own ageCity key, independent of the separate age and city fields;
         * nothing here derives it from them.
         */
        @SerializedName("ageCity")
        private String briefInfo;
        @SerializedName("professional")
        private String job;
        @SerializedName("age")
        private String age;
        @SerializedName("introduce")
        private String introdution;//及时可约宣言
        /**
         * Null when list is absent. Unlike the counts in EarnestResponse, no separate size key
         * accompanies it, so its length is the only count.
         */
        @SerializedName("list")
        private List<TagBean> tagList;// 自定义列表
        @SerializedName("imgAll")
        private List<Photo> photos; //相册
        @SerializedName("distance")
        private String distance; //距离
        @SerializedName("userOrders")
        private int maxEvaluationNum;
        @SerializedName("hasOrderCount")
        private int evaluationNum; //已评价人数
        /**
         * Read from collectionCount but stored as a flag; the value is passed through unchanged,
         * so callers interpret the number themselves.
         */
        @SerializedName("collectionCount") //收藏标记
        private int collectionFlag;
        @SerializedName("browseMoney")
        private int albumMoney; // 相册所需花费
        @SerializedName("publicEd")
        private int checkDetailState;
        @SerializedName("auth")
        private int isAuth;
        @SerializedName("vip")
        private int isVip;
        @SerializedName("userId")
        private int id;
        @SerializedName("scopes")
        private String range; // 及时可约时间
        @SerializedName("onLineMsg")
        private String onlineMessage;

        public List<Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }

        public String getBriefInfo() {
            return briefInfo;
        }

        public void setBriefInfo(String briefInfo) {
            this.briefInfo = briefInfo;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getCity() {
            // Falls back to 保密 when ObjectUtils.isEmpty(city) is true. This check also covers parsed values, since
            // Gson skips setCity.
            return ObjectUtils.isEmpty(city) ? "保密" : city;
        }

        /**
         * Substitutes 保密 for null or a zero-length string on write, the same rule getCity applies
         * on read.
         */
        public void setCity(String city) {
            this.city = ObjectUtils.isEmpty(city) ? "保密" : city;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getIntrodution() {
            return introdution;
        }

        public void setIntrodution(String introdution) {
            this.introdution = introdution;
        }

        public List<TagBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagBean> tagList) {
            this.tagList = tagList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Checks on read as well as in setJob, so a job Gson left null or empty still comes back
         * as 保密.
         */
        public String getJob() {
            return ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        public void setJob(String job) {
            this.job = ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        /**
         * Returns the scopes string as parsed, with no fallback; null means the key was missing.
         */
        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getAge() {
            // Adds 岁 only when missing, so a raw "25" and a stored "25岁" both read as "25岁". When
            // ObjectUtils.isEmpty(age) is true the result is 保密 with no suffix.
            return ObjectUtils.isEmpty(age) ? "保密" : age.contains("岁") ? age : age + "岁";
        }

        public void setAge(String age) {
            // Always appends 岁 unless ObjectUtils.isEmpty(age) is true, so getAge returns the stored value
            // unchanged.
            this.age = ObjectUtils.isEmpty(age) ? "保密" : age + "岁";
        }

        public int getCheckDetailState() {
            return checkDetailState;
        }

        public void setCheckDetailState(int checkDetailState) {
            this.checkDetailState = checkDetailState;
        }

        public int getAlbumMoney() {
            return albumMoney;
        }

        public void setAlbumMoney(int albumMoney) {
            this.albumMoney = albumMoney;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public int getMaxEvaluationNum() {
            return maxEvaluationNum;
        }

        public void setMaxEvaluationNum(int maxEvaluationNum) {
            this.maxEvaluationNum = maxEvaluationNum;
        }

        public int getEvaluationNum() {
            return evaluationNum;
        }

        public void setEvaluationNum(int evaluationNum) {
            this.evaluationNum = evaluationNum;
        }

        public String getOnlineMessage() {
            return onlineMessage;
        }

        public void setOnlineMessage(String onlineMessage) {
            this.onlineMessage = onlineMessage;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
