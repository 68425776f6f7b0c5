/*
 * Makes a TextView that shows the tag and its count separated by a space, with padding scaled by
 * screen density.
 */
package com.alralix.pro.alralix.mvp.ui.view.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the view of one evaluation tag with its count.
 */
public class TagViewFactory {

    public static View createTagView(Context context, String tag, String num) {
        TextView tagView = new TextView(context);
        // Padding is 6dp on the sides and half that on top and bottom. At density 2.0 that gives
        // 12 px and 6 px.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        tagView.setText(tag + " " + num);
        return tagView;
    }
}
