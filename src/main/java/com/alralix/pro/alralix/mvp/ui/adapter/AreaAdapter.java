/*
 * Shows AreaBean items as simple text rows built by AreaHolder and lets callers flip one item's
 * selection or replace the whole list, redrawing every row after each change.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.ui.holder.AreaHolder;

import java.util.List;

public class AreaAdapter extends DefaultAdapter<AreaBean> {

    public AreaAdapter(List<AreaBean> infos) {

        super(infos);
    }

    @Override
    public BaseHolder<AreaBean> getHolder(View view, int viewType) {

        return new AreaHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_simple_text;
    }

    /**
     * Flips the item's flag in place and returns that same object, so the caller reads the new
     * state from it.
     */
    public AreaBean toggleSelected(int position) {

        AreaBean data = mInfos.get(position);

        data.setSelected(!data.isSelected());

        notifyDataSetChanged();

        return data;
    }

    public void setAreas(List<AreaBean> areas) {

        // The given list is kept as passed, not copied.
        this.mInfos = areas;

        notifyDataSetChanged();
    }
}
