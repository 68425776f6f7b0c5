/*
 * Shows a list of TagBean labels, one text-with-tick row each, with the tick visible only for
 * selected tags. A null or empty tag list yields zero rows, a null item and id 0.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import java.util.List;

public class TagSelectAdapter extends BaseAdapter {
    private Context context;
    private List<TagBean> tags;

    public TagSelectAdapter(Context context, List<TagBean> tags) {
        this.context = context;
        // Keeps the caller's list, so toggling isSelected on it and calling notifyDataSetChanged
        // redraws the ticks.
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(tags) ? 0 : tags.size();
    }

    @Override
    public Object getItem(int i) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(tags) ? null : tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(tags) ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // New rows are inflated once and their views are cached in the tag. Recycled rows reuse
        // that holder, so no findViewById runs for them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_text_with_tick, null);
            viewHolder.text = view.findViewById(R.id.tv_text_with_tick_text);
            viewHolder.tick = view.findViewById(R.id.iv_text_with_tick_tick);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reads tags directly. The list only asks for positions below getCount, which is 0 for an
        // empty list.
        viewHolder.text.setText(tags.get(i).getTag());
        viewHolder.tick.setVisibility(tags.get(i).isSelected() ? View.VISIBLE : View.GONE);

        return view;
    }

    private class ViewHolder {
        // 标签
        private TextView text;
        // 打勾图标
        private ImageView tick;
    }
}
