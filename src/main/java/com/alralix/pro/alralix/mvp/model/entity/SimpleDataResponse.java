/*
 * Carries several lookup lists from one response, each a list of id and title pairs. Gson reads
 * them from the keys data1 to data11 under data and stores each in the list field its annotation
 * names. The getters return those lists as stored, or null where a key was absent.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SimpleDataResponse extends BaseResponse {
    /**
     * No annotation: Gson fills this from the key data by its field name, and it stays null if the
     * response omits that key.
     */
    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The only link between a wire key and its meaning is the annotation, so data4 arriving in
     * accusationList and data10 in jobList depends entirely on these strings; swapping two
     * annotations would swap what the matching getters return.
     */
    public class Data implements Serializable{
        @SerializedName("data1")
        private List<SimpleData> performanceList;
        @SerializedName("data2")
        private List<SimpleData> styleList;
        @SerializedName("data3")
        private List<SimpleData> languageList;
        @SerializedName("data4")
        private List<SimpleData> accusationList;
        @SerializedName("data5")
        private List<SimpleData> maleTagList;
        @SerializedName("data6")
        private List<SimpleData> femaleTagList;
        @SerializedName("data7")
        private List<SimpleData> emotionList;
        @SerializedName("data8")
        private List<SimpleData> conditionList;
        @SerializedName("data9")
        private List<SimpleData> channelList;
        @SerializedName("data10")
        private List<SimpleData> jobList;
        /**
         * data11 is the last key mapped; a further key in the JSON is ignored unless a new field
         * with its own annotation is added.
         */
        @SerializedName("data11")
        private List<SimpleData> dateTimeList;

        /**
         * Getters and setters pass the list reference through, so changes a caller makes to a
         * returned list show up in this object.
         */
        public List<SimpleData> getPerformanceList() {
            return performanceList;
        }

        public void setPerformanceList(List<SimpleData> performanceList) {
            this.performanceList = performanceList;
        }

        public List<SimpleData> getStyleList() {
            return styleList;
        }

        public void setStyleList(List<SimpleData> styleList) {
            this.styleList = styleList;
        }

        public List<SimpleData> getLanguageList() {
            return languageList;
        }

        public void setLanguageList(List<SimpleData> languageList) {
            this.languageList = languageList;
        }

        public List<SimpleData> getAccusationList() {
            return accusationList;
        }

        public void setAccusationList(List<SimpleData> accusationList) {
            this.accusationList = accusationList;
        }

        public List<SimpleData> getMaleTagList() {
            return maleTagList;
        }

        public void setMaleTagList(List<SimpleData> maleTagList) {
            this.maleTagList = maleTagList;
        }

        public List<SimpleData> getFemaleTagList() {
            return femaleTagList;
        }

        public void setFemaleTagList(List<SimpleData> femaleTagList) {
            this.femaleTagList = femaleTagList;
        }

        public List<SimpleData> getEmotionList() {
            return emotionList;
        }

        public void setEmotionList(List<SimpleData> emotionList) {
            this.emotionList = emotionList;
        }

        public List<SimpleData> getConditionList() {
            return conditionList;
        }

        public void setConditionList(List<SimpleData> conditionList) {
            this.conditionList = conditionList;
        }

        public List<SimpleData> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<SimpleData> channelList) {
            this.channelList = channelList;
        }

        public List<SimpleData> getJobList() {
            return jobList;
        }

        public void setJobList(List<SimpleData> jobList) {
            this.jobList = jobList;
        }

        public List<SimpleData> getDateTimeList() {
            return dateTimeList;
        }

        public void setDateTimeList(List<SimpleData> dateTimeList) {
            this.dateTimeList = dateTimeList;
        }
    }

    /**
     * Not annotated, so the JSON keys must be exactly title and id; a missing id reads as 0 and a
     * missing title as null.
     */
    public class SimpleData implements Serializable {
        private String title;
        private int id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
