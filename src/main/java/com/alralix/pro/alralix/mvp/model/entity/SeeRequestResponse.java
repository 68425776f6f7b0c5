/*
 * Page of view requests: data gives a total plus dataList. Each SeeRequestInfo has an id, title,
 * content, time, the two parties' ids, two state codes and a photo string.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SeeRequestResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int total;
        private List<SeeRequestInfo> dataList;

        public int getTotal() {
            return total;
        }

        public List<SeeRequestInfo> getDataList() {
            return dataList;
        }
    }

    public class SeeRequestInfo implements Serializable {
        private int id;
        private String title;
        private String content;
        private String time;
        /**
         * maleId and femaleId are separate ints, so the current user's side can be found by
         * comparing each with the user's id. Both are 0 if absent.
         */
        private int maleId;
        private int femaleId;
        /**
         * acceptedState and imageStatus are raw ints, 0 for a missing key.
         */
        private int acceptedState;
        private int imageStatus;
        private String requestPhoto;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getMaleId() {
            return maleId;
        }

        public int getFemaleId() {
            return femaleId;
        }

        public int getAcceptedState() {
            return acceptedState;
        }

        public int getImageStatus() {
            return imageStatus;
        }

        public String getRequestPhoto() {
            return requestPhoto;
        }
    }
}
