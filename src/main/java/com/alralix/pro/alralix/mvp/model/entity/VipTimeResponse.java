/*
 * VIP plan list: each VipTimeInfo in data.dataList gives a typeId, a title, the old and new prices
 * as strings and a defaultVal int.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class VipTimeResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private List<VipTimeInfo> dataList;

        public List<VipTimeInfo> getDataList() {
            return dataList;
        }
    }

    public class VipTimeInfo implements Serializable {
        private int typeId;
        private String title;
        /**
         * Prices stay strings, so their text reaches the screen unchanged by any parsing,
         * including any currency mark or decimals.
         */
        private String oldPrice;
        private String newPrice;
        private int defaultVal;

        public int getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public int getDefaultVal() {
            return defaultVal;
        }
    }
}
