/*
 * Shows one tag chip: sets the tag text, always hides the count view, and styles the chip as
 * selected or unselected from the bean's flag.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

public class TagHolder extends BaseHolder<TagBean> {
    @BindView(R.id.tv_tag_txt)
    protected TextView tvTagTxt;
    @BindView(R.id.tv_tag_num)
    protected TextView tvTagNum;

    public TagHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(TagBean item, int position) {
        tvTagTxt.setText(item.getTag());
        tvTagNum.setVisibility(View.GONE);
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look: selected means the blue gray background with white text, and
        // unselected means the white gray background with c_text_33.
        if (item.isSelected()) {
            tvTagTxt.setBackgroundResource(R.drawable.bg_tag_blue_gray_rectangle);
            tvTagTxt.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
        } else {
            tvTagTxt.setBackgroundResource(R.drawable.bg_white_gray_circle_rectangle);
            tvTagTxt.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_33));
        }
    }
}
