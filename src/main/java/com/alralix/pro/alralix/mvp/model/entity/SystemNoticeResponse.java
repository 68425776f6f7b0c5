/*
 * Page of system notices: data gives a total and dataList, and each SystemNoticeInfo reads title,
 * content and createAt straight from keys of the same names.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SystemNoticeResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int total;
        private List<SystemNoticeInfo> dataList;

        public int getTotal() {
            return total;
        }

        public List<SystemNoticeInfo> getDataList() {
            return dataList;
        }
    }

    public class SystemNoticeInfo implements Serializable {
        private String title;
        private String content;
        /**
         * createAt stays the server's string and no date parsing happens here, so its format is
         * whatever the server sends.
         */
        private String createAt;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateAt() {
            return createAt;
        }
    }
}
