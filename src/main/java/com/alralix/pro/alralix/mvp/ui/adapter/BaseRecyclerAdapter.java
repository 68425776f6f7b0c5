/*
 * Base RecyclerView adapter that keeps its rows in a list which subclasses read directly.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items = new ArrayList<>();

    public List<T> getItems() {
        // A null list, for example after setItems(null), is replaced here by a new empty one.
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public void setItems(List<T> items) {
        // Stores the caller's list reference itself.
        this.items = items;
    }
}
