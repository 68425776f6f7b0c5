/*
 * Builds a horizontal LinearLayout row with density-scaled padding, sets its selected state, and
 * on click passes the plan title to the listener.
 */
package com.alralix.pro.alralix.mvp.ui.view.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one VIP plan row: title, old price (struck through) and new price. A click picks the plan
 * by its title.
 */
public class VipTimeViewUtils {

    public static View createVipTimeView(Context context, String title, String oldPrice, String newPrice,
                                         boolean selected, OnVipTimeSelectListener listener) {
        LinearLayout row = new LinearLayout(context);
        // 12dp of padding on every side, for example 36 px at density 3.0. It is also reused as
        // the gap after the old price.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // A width of 0 with weight 1 gives the title all the leftover width, pushing both prices
        // to the right edge.
        row.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView oldPriceView = new TextView(context);
        oldPriceView.setText(oldPrice);
        // The existing paint flags are kept; only the strike-through bit is added.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceView.setPadding(0, 0, padding, 0);
        row.addView(oldPriceView);
        TextView newPriceView = new TextView(context);
        newPriceView.setText(newPrice);
        row.addView(newPriceView);
        // The selected state only changes how the row looks if its background or text colours are
        // state lists.
        row.setSelected(selected);
        // The listener is called at click time with the title string, not an index, so titles must
        // be distinct to tell plans apart.
        row.setOnClickListener(v -> listener.selectVipTime(title));
        return row;
    }

    public interface OnVipTimeSelectListener {
        void selectVipTime(String time);
    }
}
