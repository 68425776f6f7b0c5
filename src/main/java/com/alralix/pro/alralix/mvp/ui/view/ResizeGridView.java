/*
 * GridView that replaces the height spec in onMeasure, so it lays out at the full height of its
 * rows instead of scrolling within a fixed height.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class ResizeGridView extends GridView {

    public ResizeGridView(Context context) {
        super(context);
    }

    public ResizeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResizeGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry. With AT_MOST, GridView measures up to the total height of its rows.
        super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)

        );
    }
}
