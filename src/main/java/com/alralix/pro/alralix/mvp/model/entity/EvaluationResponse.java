/*
 * Evaluation tallies: each EvaluationInfo in data.dataList has an id, a title and two counts,
 * myCount and userCount, read as given.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluationResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private List<EvaluationInfo> dataList;

        public List<EvaluationInfo> getDataList() {
            return dataList;
        }
    }

    /**
     * Ids and counts are ints, so a missing key becomes 0 rather than null; only title can be
     * null.
     */
    public class EvaluationInfo implements Serializable {
        private int id;
        private String title;
        private int myCount;
        private int userCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getMyCount() {
            return myCount;
        }

        public int getUserCount() {
            return userCount;
        }
    }
}
