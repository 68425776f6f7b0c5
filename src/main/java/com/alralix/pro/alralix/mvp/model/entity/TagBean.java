/*
 * Selectable tag with an id, its text, a num count and a selected flag, used as a picker option
 * through toString.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 标签（评价、资料选项）; equals compares the id only.
 */
public class TagBean implements Serializable {
    private int id;
    private String tag;
    private int num;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        // Tags with the same id but different text or selection are equal, so contains or remove
        // on a list still finds a tag after its flag or count changed.
        return o instanceof TagBean && ((TagBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, since equal ids give equal
        // hashes.
        return id;
    }

    /** The wheel pickers show an option by its text. */
    @Override
    public String toString() {
        return tag;
    }
}
