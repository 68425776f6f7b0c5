/*
 * Models a counted list response: data holds a Data whose total comes from the total key and whose
 * infos list comes from dataList, each entry an EarnestInfo. EarnestInfo carries per-entry fields
 * such as price, status with its message text, order id and the two sides' evaluation counts and
 * TagBean lists. Every accessor in this file copies values straight through with no normalization.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getData returns null when the JSON has no data key.
 */
public class EarnestResponse extends BaseResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * total is read separately from dataList, so it need not equal infos.size(). For example, a
     * response can report total 42 while carrying 10 entries.
     */
    public class Data implements Serializable {
        @SerializedName("total")
        private int total;
        @SerializedName("dataList")
        private List<EarnestInfo> infos;

        public List<EarnestInfo> getInfos() {
            return infos;
        }

        public void setInfos(List<EarnestInfo> infos) {
            this.infos = infos;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public class EarnestInfo implements Serializable {
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("nickName")
        private String nick;
        private String place;
        @SerializedName("price")
        private String earnest;//保证金数额
        /**
         * Raw status code; the matching display text comes separately from statusMsg into
         * stateMessage.
         */
        @SerializedName("status")
        private int state;
        @SerializedName("statusMsg")
        private String stateMessage;
        @SerializedName("personId")
        private int id;
        @SerializedName("auth")
        private int isAuth;
        @SerializedName("orderid")
        private String orderId;
        @SerializedName("userId")
        private int userId; // 打分人的ID
        @SerializedName("boyId")
        private int arbitrateMaleId; //当前的这个男生已经投票打分的男生id
        @SerializedName("girlId")
        private int arbitrateFemaleId; // 当前的这个女生已经投票打分的女生id
        /**
         * The keys pair across: boySize and girlList feed the female-side count and list, while
         * girlSize and boyList feed the male-side ones. Renaming fields must keep these
         * annotations as they are. Each count is read independently of its list, so it may differ
         * from the list's size, and each list is null when its key is missing.
         */
        @SerializedName("boySize")
        private int numOfEvaluationFromFemale; // 女生评价的标签数量
        @SerializedName("girlList")
        private List<TagBean> listOfEvaluationFromFemale; // 女生评分的TagBean标签
        @SerializedName("girlSize")
        private int numOfEvaluationFromMale;
        @SerializedName("boyList")
        private List<TagBean> listOfEvaluationFromMale;

        public int getNumOfEvaluationFromFemale() {
            return numOfEvaluationFromFemale;
        }

        public void setNumOfEvaluationFromFemale(int numOfEvaluationFromFemale) {
            this.numOfEvaluationFromFemale = numOfEvaluationFromFemale;
        }

        public List<TagBean> getListOfEvaluationFromFemale() {
            return listOfEvaluationFromFemale;
        }

        public void setListOfEvaluationFromFemale(List<TagBean> listOfEvaluationFromFemale) {
            this.listOfEvaluationFromFemale = listOfEvaluationFromFemale;
        }

        public int getNumOfEvaluationFromMale() {
            return numOfEvaluationFromMale;
        }

        public void setNumOfEvaluationFromMale(int numOfEvaluationFromMale) {
            this.numOfEvaluationFromMale = numOfEvaluationFromMale;
        }

        public List<TagBean> getListOfEvaluationFromMale() {
            return listOfEvaluationFromMale;
        }

        public void setListOfEvaluationFromMale(List<TagBean> listOfEvaluationFromMale) {
            this.listOfEvaluationFromMale = listOfEvaluationFromMale;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getEarnest() {
            return earnest;
        }

        public void setEarnest(String earnest) {
            this.earnest = earnest;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getArbitrateMaleId() {
            return arbitrateMaleId;
        }

        public void setArbitrateMaleId(int arbitrateMaleId) {
            this.arbitrateMaleId = arbitrateMaleId;
        }

        public int getArbitrateFemaleId() {
            return arbitrateFemaleId;
        }

        public void setArbitrateFemaleId(int arbitrateFemaleId) {
            this.arbitrateFemaleId = arbitrateFemaleId;
        }

        public String getStateMessage() {
            return stateMessage;
        }

        public void setStateMessage(String stateMessage) {
            this.stateMessage = stateMessage;
        }
    }
}
