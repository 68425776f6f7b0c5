/*
 * Fills a list-style view with TagBean chips, each showing the tag text and, when showNum is set,
 * a count badge beside it. getView picks one of four looks from the item's selected flag and
 * showNum, toggleTag flips one item and redraws, and clearSelection resets every flag without
 * redrawing. The adapter works on the list it was given, so flag changes are visible to whoever
 * else holds that list.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import java.util.List;

public class EvaluationTagAdapter extends BaseAdapter {

    private Context context;
    private List<TagBean> tags;
    /**
     * Fixed at construction; it picks which of each pair of looks getView applies.
     */
    private boolean showNum;

    public EvaluationTagAdapter(Context context, List<TagBean> tags, boolean showNum) {

        this.tags = tags;
        this.context = context;
        this.showNum = showNum;
    }

    @Override
    public int getCount() {

        return tags.size();
    }

    @Override
    public Object getItem(int position) {

        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so no styling from
        // an earlier row can carry over into this one.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation_tag, null);

        TextView tvTagMsg = convertView.findViewById(R.id.tv_tag_txt);

        TextView tvTagNum = convertView.findViewById(R.id.tv_tag_num);

        tvTagMsg.setText(tags.get(position).getTag());

        // Selected rows put the highlight drawable on the badge when counts show, or on the label
        // when they don't; unselected rows give the badge its normal background or give the label
        // the white-gray drawable, and always use the c_text_33 text color.
        if (tags.get(position).isSelected()) {

            if (showNum) {

                tvTagNum.setVisibility(View.VISIBLE);

                tvTagNum.setBackgroundResource(R.drawable.bg_green_blue_circle_rectangle);

                tvTagNum.setTextColor(ContextCompat.getColor(convertView.getContext(), android.R.color.white));

                tvTagNum.setText(String.valueOf(tags.get(position).getNum()));

                tvTagMsg.setBackgroundResource(0);

                tvTagMsg.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_text_33));

            } else {

                tvTagNum.setVisibility(View.GONE);

                tvTagMsg.setBackgroundResource(R.drawable.bg_tag_blue_gray_rectangle);

                tvTagMsg.setTextColor(ContextCompat.getColor(convertView.getContext(), android.R.color.white));
            }
        } else {

            if (showNum) {

                tvTagNum.setVisibility(View.VISIBLE);

                tvTagNum.setText(String.valueOf(tags.get(position).getNum()));

                tvTagNum.setBackgroundResource(R.mipmap.bg_evaluation_normal);

                tvTagNum.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_text_33));

                tvTagMsg.setBackgroundResource(0);
            } else {

                tvTagNum.setVisibility(View.GONE);

                tvTagMsg.setBackgroundResource(R.drawable.bg_white_gray_circle_rectangle);
            }

            tvTagMsg.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_text_33));
        }

        return convertView;
    }

    /**
     * Flips the item's flag in place, redraws the whole list and returns the item so the caller
     * can read the new state.
     */
    public TagBean toggleTag(int position) {

        TagBean data = tags.get(position);

        data.setSelected(!data.isSelected());

        notifyDataSetChanged();

        return data;
    }

    /**
     * Does not call notifyDataSetChanged, so rows keep their old look until the next redraw, for
     * example one triggered by toggleTag.
     */
    public void clearSelection() {

        for (TagBean tag : tags) {

            tag.setSelected(false);
        }
    }
}
