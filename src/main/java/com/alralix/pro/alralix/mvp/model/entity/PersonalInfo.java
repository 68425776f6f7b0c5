/*
 * Models one user profile as received from the server: the outer response holds a single Info
 * under data, and Gson fills Info's fields from the JSON keys named in each @SerializedName, which
 * often differ from the Java names. Apart from three getter/setter pairs, the accessors pass
 * values through unchanged. Job, place and age are normalized: a null or empty value becomes the
 * placeholder 保密 on both read and write, and age also gains the 岁 suffix. Gson writes fields
 * directly rather than through setters, so for parsed data the getters are what guarantee the
 * placeholder.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalInfo extends BaseResponse implements Serializable {
    /**
     * No annotation, so Gson fills this from the key data by its field name; it stays null when
     * the response omits that key, so callers of getData must handle null.
     */
    private Info data;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /**
     * Each annotation string is the wire key and must match the server exactly, including
     * spellings such as avartar and publicEd; the Java field names can be renamed freely, but
     * editing an annotation leaves that field at its default.
     */
    public class Info implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        @SerializedName("mobile")
        private String phone;
        @SerializedName("introduce")
        private String introduction;
        /**
         * Numeric fields are primitives, so a missing key reads as 0 rather than null and cannot
         * be told apart from a real 0.
         */
        @SerializedName("cleanImgs")
        private int destroyNum;
        @SerializedName("publicEd")
        private int infoPublicFlag;
        @SerializedName("imgAll")
        private List<Photo> photoList;
        /**
         * Only the annotations tie the numbered mydata keys to fields: mydata8 lands in condition,
         * mydata7 in feelings, and mydata1 to mydata3 in myShow, dress and language.
         */
        @SerializedName("mydata8")
        private String condition;
        @SerializedName("weixin")
        private String wechat;
        @SerializedName("qq")
        private String qq;
        @SerializedName("mydata3")
        private String language;
        @SerializedName("mydata2")
        private String dress;
        @SerializedName("mydata1")
        private String myShow;
        @SerializedName("gender")
        private String gender;
        @SerializedName("height")
        private String height;
        @SerializedName("weight")
        private String weight;
        @SerializedName("chest")
        private String chest;
        @SerializedName("mydata7")
        private String feelings;
        @SerializedName("scope")
        private String range;
        @SerializedName("auth")
        private int isIdentification;
        @SerializedName("vip")
        private int isVIP;
        @SerializedName("age")
        private String age;
        @SerializedName("professional")
        private String job;
        @SerializedName("focus")
        private int followNum;
        @SerializedName("fans")
        private int fansNum;
        @SerializedName("address")
        private String place;
        /**
         * tall, imgNum and photoMoney carry no annotation, so Gson matches them by their Java
         * names; renaming any of these three changes the key read from the JSON.
         */
        private int tall;
        private int imgNum;
        private int photoMoney;
        @SerializedName("remark")
        private String remark;
        @SerializedName("amountPrice")
        private String earnest;
        @SerializedName("authe_type")
        private int autheType;

        public int getAutheType() {
            return autheType;
        }

        public void setAutheType(int autheType) {
            this.autheType = autheType;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getChest() {
            return chest;
        }

        public void setChest(String chest) {
            this.chest = chest;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getFeelings() {
            return feelings;
        }

        public void setFeelings(String feelings) {
            this.feelings = feelings;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getDress() {
            return dress;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public String getMyShow() {
            return myShow;
        }

        public void setMyShow(String myShow) {
            this.myShow = myShow;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public int getIdentification() {
            return isIdentification;
        }

        public void setIdentification(int identification) {
            isIdentification = identification;
        }

        public int getVIP() {
            return isVIP;
        }

        public void setVIP(int VIP) {
            isVIP = VIP;
        }

        public String getJob() {
            // Gson fills job directly and bypasses setJob, so this check is what turns a null or
            // empty parsed value into 保密.
            return ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        public void setJob(String job) {
            // Normalizing on write as well means a value set in code is already 保密 when stored,
            // before the getter's fallback is reached.
            this.job = ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        public int getImgNum() {
            return imgNum;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public String getAge() {
            // Three cases: empty gives 保密; a value already containing 岁 is returned as is;
            // otherwise 岁 is appended. A parsed "25", stored raw by Gson, reads "25岁", while
            // setAge("25") stores "25岁", which the contains check returns unchanged.
            return ObjectUtils.isEmpty(age) ? "保密" : age.contains("岁") ? age : age + "岁";
        }

        public void setAge(String age) {
            // Pass the bare number, e.g. "25", which is stored as "25岁"; the suffix is appended
            // here without the contains check that getAge applies.
            this.age = ObjectUtils.isEmpty(age) ? "保密" : age + "岁";
        }

        public int getTall() {
            return tall;
        }

        public void setTall(int tall) {
            this.tall = tall;
        }

        /**
         * Same pattern as getJob and setJob: 保密 replaces the value when ObjectUtils.isEmpty(place) holds, on both
         * read and write.
         */
        public String getPlace() {
            return ObjectUtils.isEmpty(place) ? "保密" : place;
        }

        public void setPlace(String place) {
            this.place = ObjectUtils.isEmpty(place) ? "保密" : place;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public List<Photo> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<Photo> photoList) {
            this.photoList = photoList;
        }

        public int getDestroyNum() {
            return destroyNum;
        }

        public void setDestroyNum(int destroyNum) {
            this.destroyNum = destroyNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getInfoPublicFlag() {
            return infoPublicFlag;
        }

        public void setInfoPublicFlag(int infoPublicFlag) {
            this.infoPublicFlag = infoPublicFlag;
        }

        public int getPhotoMoney() {
            return photoMoney;
        }

        public void setPhotoMoney(int photoMoney) {
            this.photoMoney = photoMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEarnest() {
            return earnest;
        }

        public void setEarnest(String earnest) {
            this.earnest = earnest;
        }
    }
}
