package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.e;
import com.jess.arms.base.f;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.holder.TagHolder;

import java.util.List;

public class TagAdapter extends f<TagBean> {

    public TagAdapter(List<TagBean> infos) {

        super(infos);
    }

    @Override
    public e<TagBean> a(View view, int viewType) {

        return new TagHolder(view);
    }

    @Override
    public int b(int viewType) {

        return R.layout.item_evaluation_tag;
    }

    public void setTags(List<TagBean> tags) {

        // Swaps the list reference without copying and redraws.
        this.a = tags;

        notifyDataSetChanged();
    }
}
