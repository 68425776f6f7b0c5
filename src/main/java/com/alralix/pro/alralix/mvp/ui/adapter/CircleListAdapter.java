/*
 * Lists circle summaries using the base DefaultAdapter, inflating item_circle_list for every row
 * and binding each row through a CircleListHolder. Callers either append a page with addItems or
 * swap the whole list with replaceItems, and both redraw the full list.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;
import com.alralix.pro.alralix.mvp.ui.holder.CircleListHolder;

import java.util.List;

/**
 * 朋友圈的适配器
 */
public class CircleListAdapter extends com.jess.arms.base.DefaultAdapter<CircleListResponse.CircleListItem> {


    public CircleListAdapter(List<CircleListResponse.CircleListItem> items) {
        super(items);
    }

    @Override
    public com.jess.arms.base.BaseHolder<CircleListResponse.CircleListItem> getHolder(View view, int viewType) {
        return new CircleListHolder(view);
    }


    /**
     * 添加数据
     *
     * @param items 新的数据集合
     */
    public void addItems(List<CircleListResponse.CircleListItem> items) {
        // Items are appended only when the base list exists, but the redraw is requested either
        // way.
        if (mInfos != null) {
            mInfos.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换掉所有数据
     *
     * @param items 新的数据集合
     */
    public void replaceItems(List<CircleListResponse.CircleListItem> items) {
        // Keeps the caller's list itself, so later changes to that list appear on the next redraw.
        mInfos = items;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_circle_list;
    }
}
