/*
 * Shows one AreaBean as a single line of text in a list row, coloring the name with the highlight
 * color when the bean is marked selected and with the regular text color otherwise.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;

public class AreaHolder extends BaseHolder<AreaBean> {
    @BindView(R.id.tv_simple_text)
    protected TextView tvSimpleText;

    public AreaHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AreaBean data, int position) {
        tvSimpleText.setText(data.getName());
        // Both branches set a color, so a reused row never keeps the highlight from the item it
        // showed before.
        if (data.isSelected()) {
            tvSimpleText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue_gradual_begin));
        } else {
            tvSimpleText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_66));
        }
    }

}
