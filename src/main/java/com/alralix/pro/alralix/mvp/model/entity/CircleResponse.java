/*
 * Maps a paged feed reply with Gson. data holds a total and a list of posts. Each post carries
 * user fields, date, time and place fields, photos, counts and a list of OperateItem comments.
 * OperateItem is a static nested class, so it can be created without a CircleResponse;
 * CommentResponse reuses it for a single comment. Data and CircleItem are inner classes. Many JSON
 * keys differ from the Java field names, so the @SerializedName value, not the field name, must
 * match the server's key.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CircleResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One comment or reply under a post; hasChild and firstFlag are kept as the raw ints the
     * server sends.
     */
    public static class OperateItem implements Serializable {
        @SerializedName("firstFlag")
        private int firstFlag;
        @SerializedName("hasChild")
        private int hasChild;
        @SerializedName("id")
        private int itemId;
        /**
         * The JSON userId fills commentTargetId and personId fills commenterId, so within a
         * comment these two ids must not be swapped.
         */
        @SerializedName("userId")
        private int commentTargetId;
        @SerializedName("personId")
        private int commenterId;
        /**
         * nickName fills commenterName while toNickName below fills commentTargetName, pairing
         * with personId and userId respectively.
         */
        @SerializedName("nickName")
        private String commenterName;
        @SerializedName("context")
        private String commentContent;
        /**
         * The key is spelled avartar; Gson matches keys exactly, so changing the spelling here
         * changes which JSON value is read.
         */
        @SerializedName("avartar")
        private String commentAvatarPath;

        @SerializedName("toNickName")
        private String commentTargetName;

        /**
         * Filled from the JSON key count even though the field is named praiseFlag.
         */
        @SerializedName("count")
        private int praiseFlag;

        public int getItemId() {
            return this.itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getCommentTargetId() {
            return this.commentTargetId;
        }

        public void setCommentTargetId(int commentTargetId) {
            this.commentTargetId = commentTargetId;
        }

        public int getHasChild() {
            return this.hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public int getFirstFlag() {
            return this.firstFlag;
        }

        public void setFirstFlag(int firstFlag) {
            this.firstFlag = firstFlag;
        }

        public int getCommenterId() {
            return this.commenterId;
        }

        public void setCommenterId(int commenterId) {
            this.commenterId = commenterId;
        }

        public String getCommenterName() {
            return this.commenterName;
        }

        public void setCommenterName(String commenterName) {
            this.commenterName = commenterName;
        }

        public String getCommentContent() {
            return this.commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentAvatarPath() {
            return this.commentAvatarPath;
        }

        public void setCommentAvatarPath(String commentAvatarPath) {
            this.commentAvatarPath = commentAvatarPath;
        }

        public String getCommentTargetName() {
            return this.commentTargetName;
        }

        public void setCommentTargetName(String commentTargetName) {
            this.commentTargetName = commentTargetName;
        }

        public int getPraiseFlag() {
            return this.praiseFlag;
        }

        public void setPraiseFlag(int praiseFlag) {
            this.praiseFlag = praiseFlag;
        }
    }

    /**
     * Holds the total and the posts of one request; if dataList is absent from the JSON, Gson
     * leaves it null rather than empty.
     */
    public class Data implements Serializable {
        @SerializedName("total")
        private int total;
        @SerializedName("dataList")
        private List<CircleItem> dataList;

        public int getTotal() {
            return this.total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CircleItem> getDataList() {
            return this.dataList;
        }

        public void setDataList(List<CircleItem> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One feed post; a key missing from the JSON leaves an int field at 0 and a String or List
     * field at null.
     */
    public class CircleItem implements Serializable {
        @SerializedName("userId")
        private int userId;
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String name;
        /**
         * gender is kept as a String, the same form the API's gender query parameters take.
         */
        @SerializedName("gender")
        private String sex;
        @SerializedName("userImageCount")
        private int userImageCount;//用户的图片数量
        /**
         * releaseDay, releaseTimeId and releaseTimeName fill dateDay, dateTimeId and dateTime;
         * cityId and cityName below fill datePlaceId and datePlace, all as Strings.
         */
        @SerializedName("releaseDay")
        private String dateDay;
        @SerializedName("releaseTimeId")
        private String dateTimeId;
        @SerializedName("releaseTimeName")
        private String dateTime;

        @SerializedName("cityId")
        private String datePlaceId;
        @SerializedName("cityName")
        private String datePlace;

        /**
         * createAt fills publishTime as a raw string; no date parsing happens here.
         */
        @SerializedName("createAt")
        private String publishTime;
        /**
         * auth and vip arrive as ints, not booleans, despite the is prefix.
         */
        @SerializedName("auth")
        private int isAuth;
        @SerializedName("vip")
        private int isVIP;

        /**
         * time fills dateTimeAndCity, kept apart from the release fields above.
         */
        @SerializedName("time")
        private String dateTimeAndCity;

        /**
         * context fills dateContent and typeId fills dateType.
         */
        @SerializedName("context")
        private String dateContent;
        @SerializedName("typeId")
        private int dateType;

        /**
         * imageSize fills photoNum and userCount fills praiseNum; photoNum is its own value and is
         * not derived from the size of circlePhotos.
         */
        @SerializedName("imageSize")
        private int photoNum;
        @SerializedName("userCount")
        private int praiseNum;
        @SerializedName("id")
        private int itemId;
        /**
         * items fills the post's comment list with OperateItem objects.
         */
        @SerializedName("items")
        private List<CircleResponse.OperateItem> operateItemList;
        /**
         * No annotation here, so Gson reads this field from the key isPraise.
         */
        private int isPraise;
        /**
         * imageList fills circlePhotos; the list is null, not empty, when the key is absent.
         */
        @SerializedName("imageList")
        private List<Photo> circlePhotos;
        @SerializedName("hasChild")
        private int hasChild;
        /**
         * This key uses an underscore, authe_type, unlike the camel-case keys around it.
         */
        @SerializedName("authe_type")
        private int autheType;

        public int getAutheType() {
            return this.autheType;
        }

        public void setAutheType(int autheType) {
            this.autheType = autheType;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return this.sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getPhotoNum() {
            return this.photoNum;
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public int getPraiseNum() {
            return this.praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getItemId() {
            return this.itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getIsAuth() {
            return this.isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getIsVIP() {
            return this.isVIP;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        public String getPublishTime() {
            return this.publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getDateTime() {
            return this.dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getDatePlace() {
            return this.datePlace;
        }

        public void setDatePlace(String datePlace) {
            this.datePlace = datePlace;
        }

        public String getDateContent() {
            return this.dateContent;
        }

        public void setDateContent(String dateContent) {
            this.dateContent = dateContent;
        }

        public List<Photo> getCirclePhotos() {
            return this.circlePhotos;
        }

        public void setCirclePhotos(List<Photo> circlePhotos) {
            this.circlePhotos = circlePhotos;
        }

        public List<CircleResponse.OperateItem> getOperateItemList() {
            return this.operateItemList;
        }

        public void setOperateItemList(List<CircleResponse.OperateItem> operateItemList) {
            this.operateItemList = operateItemList;
        }

        public int getIsPraise() {
            return this.isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getDateType() {
            return this.dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public int getUserId() {
            return this.userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDatePlaceId() {
            return this.datePlaceId;
        }

        public void setDatePlaceId(String datePlaceId) {
            this.datePlaceId = datePlaceId;
        }

        public int getHasChild() {
            return this.hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public String getDateDay() {
            return this.dateDay;
        }

        public void setDateDay(String dateDay) {
            this.dateDay = dateDay;
        }

        public String getDateTimeId() {
            return this.dateTimeId;
        }

        public void setDateTimeId(String dateTimeId) {
            this.dateTimeId = dateTimeId;
        }

        public String getDateTimeAndCity() {
            return this.dateTimeAndCity;
        }

        public void setDateTimeAndCity(String dateTimeAndCity) {
            this.dateTimeAndCity = dateTimeAndCity;
        }

        public int getUserImageCount() {
            return this.userImageCount;
        }

        public void setUserImageCount(int userImageCount) {
            this.userImageCount = userImageCount;
        }
    }
}
