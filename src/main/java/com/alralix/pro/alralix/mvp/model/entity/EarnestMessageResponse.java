/*
 * Page of earnest notices: data gives a total and the dataList page. Each EarnestMessageInfo maps
 * the keys title, content and createAt onto messageTitle, messageContent and time through
 * @SerializedName.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 保证金消息: the system notices of type 2 (user/system/notice), so the keys are those of SystemNoticeInfo.
 */
public class EarnestMessageResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * total is 0 and dataList null when data carries neither key, so callers check the list
         * for null before iterating.
         */
        private int total;
        private List<EarnestMessageInfo> dataList;

        public int getTotal() {
            return total;
        }

        public List<EarnestMessageInfo> getDataList() {
            return dataList;
        }
    }

    public class EarnestMessageInfo implements Serializable {
        /**
         * The annotated keys equal SystemNoticeInfo's field names, so the same server list parses
         * into either class.
         */
        @SerializedName("title")
        private String messageTitle;
        @SerializedName("content")
        private String messageContent;
        @SerializedName("createAt")
        private String time;

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getTime() {
            return time;
        }
    }
}
