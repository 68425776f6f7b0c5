/*
 * Picker option holding an id, a display name, a sort key and a remark, plus a selected flag that
 * the UI toggles. toString returns the name, so list and wheel widgets can render the option's
 * text directly.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 省份/城市选项, built from AllAreaResponse.Province/City.
 */
public class AreaBean implements Serializable {
    private String id;
    private String name;
    private int sortId;
    private String remark;
    /**
     * Selection state lives on the bean itself, so one instance shared by two lists shows the same
     * selection in both.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /** The wheel pickers show an option by its text. */
    @Override
    public String toString() {
        return name;
    }
}
