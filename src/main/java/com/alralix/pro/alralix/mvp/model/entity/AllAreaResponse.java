/*
 * Holds the area.json data, which reaches the code in the same envelope as server responses:
 * AllAreaResponse holds Data, Data holds a list of Province, and each Province holds a list of
 * City. Nothing in these classes assigns a field, so every value stays at its default until
 * something outside fills it.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市数据 (assets/area0.json), same envelope as the server answers.
 */
public class AllAreaResponse extends BaseResponse {
    /**
     * Stays null until it is filled from outside this class, so callers must check it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class: each Data instance keeps a reference to an enclosing AllAreaResponse
     * and needs one to be created.
     */
    public class Data implements Serializable {
        private List<Province> dataList;

        /**
         * Returns the stored list itself, so changes made by a caller also change this object.
         */
        public List<Province> getDataList() {
            return dataList;
        }
    }

    /**
     * Also an inner class tied to an enclosing AllAreaResponse.
     */
    public class Province implements Serializable {
        private int id;
        private String name;
        private int proSort;
        private String remark;
        /**
         * Null rather than empty when nothing filled it.
         */
        private List<City> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProSort() {
            return proSort;
        }

        public String getRemark() {
            return remark;
        }

        public List<City> getChildren() {
            return children;
        }
    }

    /**
     * Another inner class bound to an AllAreaResponse instance.
     */
    public class City implements Serializable {
        private int id;
        private String name;
        private int citySort;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCitySort() {
            return citySort;
        }
    }
}
