/*
 * Shows TagBean items in item_evaluation_tag rows bound by TagHolder, the same row layout
 * EvaluationTagAdapter inflates, and lets callers swap in a new tag list.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.holder.TagHolder;

import java.util.List;

public class TagAdapter extends DefaultAdapter<TagBean> {

    public TagAdapter(List<TagBean> infos) {

        super(infos);
    }

    @Override
    public BaseHolder<TagBean> getHolder(View view, int viewType) {

        return new TagHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_evaluation_tag;
    }

    /**
     * The given list replaces the old one as is, and every row is redrawn.
     */
    public void setTags(List<TagBean> tags) {

        this.mInfos = tags;

        notifyDataSetChanged();
    }
}
