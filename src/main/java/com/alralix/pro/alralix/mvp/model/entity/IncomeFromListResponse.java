/*
 * Income records: each Item in data.dataList has an addTime, a price, a remark and a status code.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class IncomeFromListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private List<Item> dataList;

        public List<Item> getDataList() {
            return dataList;
        }
    }

    public class Item implements Serializable {
        /**
         * addTime is a long, so timestamps beyond int range still parse. price stays a string, so
         * no rounding happens while parsing.
         */
        private long addTime;
        private String price;
        private String remark;
        private int status;

        public long getAddTime() {
            return addTime;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}
