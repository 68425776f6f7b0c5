/*
 * Models a page of user list entries: data holds a total and a list of UserListInfo, which Gson
 * fills mostly by matching JSON keys to the Java field names. Only seeType is read under a
 * different key, publicEd. Height, age and professional are normalized so that a null or empty
 * value reads as 保密, and age gains the 岁 suffix the same way as PersonalInfo.Info.getAge; every
 * other accessor passes values through.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * total is a separate number from the server and is not computed from dataList; nothing here
     * keeps it equal to dataList's size.
     */
    public class Data {
        private int total;
        private List<UserListInfo> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<UserListInfo> getDataList() {
            return dataList;
        }

        public void setDataList(List<UserListInfo> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * Because most fields are unannotated, their Java names are the wire keys, including the
     * spellings avartar and authe_type; renaming such a field breaks parsing of that key and
     * leaves it at null or 0.
     */
    public class UserListInfo {
        /**
         * distance, onLineMsg and imagePath are passed through as strings with no formatting or
         * fallback.
         */
        private String distance;
        private int vip;
        private int id;
        private int onLine;
        private String onLineMsg;
        private String avartar;
        private String age;
        private String height;
        /**
         * ageHeight is stored as received; it is not built from age and height here, so it gets
         * none of their 保密 or 岁 handling.
         */
        private String ageHeight;
        @SerializedName("publicEd")
        private int seeType;
        private int complaintsCount;
        private int auth;
        private int userId;
        private int personId;
        private String nickName;
        private int imagesCount;
        private int contactCount;
        private int collectionCount;
        private String professional;//职业
        /**
         * browseMoney, blackListFlag and the counts are ints, so a missing key reads as 0.
         */
        private int browseMoney;
        private int blackListFlag;
        private String imagePath;
        private int authe_type;

        public int getAuthe_type() {
            return authe_type;
        }

        public void setAuthe_type(int authe_type) {
            this.authe_type = authe_type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPersonId() {
            return personId;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int v) {
            vip = v;
        }

        public String getHeight() {
            // Gson sets height without calling setHeight, so this fallback is what gives a parsed
            // null or empty height the 保密 text; no unit is added, unlike age.
            return ObjectUtils.isEmpty(height)?"保密":height;
        }

        public void setHeight(String height) {
            this.height = ObjectUtils.isEmpty(height)?"保密":height;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getAgeHeight() {
            return ageHeight;
        }

        public void setAgeHeight(String ageHeight) {
            this.ageHeight = ageHeight;
        }

        public int getContactCount() {
            return contactCount;
        }

        public void setContactCount(int contactCount) {
            this.contactCount = contactCount;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getImagesCount() {
            return imagesCount;
        }

        public void setImagesCount(int imagesCount) {
            this.imagesCount = imagesCount;
        }

        public int getComplaintsCount() {
            return complaintsCount;
        }

        public void setComplaintsCount(int complaintsCount) {
            this.complaintsCount = complaintsCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvartar() {
            return avartar;
        }

        public void setAvartar(String avartar) {
            this.avartar = avartar;
        }

        public String getAge() {
            // For a parsed "30" this returns "30岁"; for "30岁" it returns the value unchanged; null
            // or empty gives 保密.
            return ObjectUtils.isEmpty(age) ?"保密":age.contains("岁")?age:age+"岁";
        }

        public void setAge(String age) {
            // Takes the bare number, as setAge in PersonalInfo.Info does: "30" is stored as "30岁".
            this.age = ObjectUtils.isEmpty(age) ?"保密":age+"岁";
        }

        public int getOnLine() {
            return onLine;
        }

        public void setOnLine(int onLine) {
            this.onLine = onLine;
        }

        public String getProfessional() {
            // Same empty-to-保密 rule on read and write as height.
            return ObjectUtils.isEmpty(professional) ?"保密":professional;
        }

        public void setProfessional(String professional) {
            this.professional = ObjectUtils.isEmpty(professional) ?"保密":professional;
        }

        public int getSeeType() {
            return seeType;
        }

        public void setSeeType(int seeType) {
            this.seeType = seeType;
        }

        public int getBlackListFlag() {
            return blackListFlag;
        }

        public void setBlackListFlag(int blackListFlag) {
            this.blackListFlag = blackListFlag;
        }

        public int getBrowseMoney() {
            return browseMoney;
        }

        public void setBrowseMoney(int browseMoney) {
            this.browseMoney = browseMoney;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOnLineMsg() {
            return onLineMsg;
        }

        public void setOnLineMsg(String onLineMsg) {
            this.onLineMsg = onLineMsg;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
