/*
 * Adds spacing to each item's offsets, above or to the left depending on the orientation flag, but
 * never to the item at adapter position 0.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given size before every item but the first.
 */
public class SkipFirstSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean vertical;

    /**
     * @param vertical true for a vertical list (gap above each item), false for a horizontal one (gap at the left)
     */
    public SkipFirstSpacingDecoration(int spacing, boolean vertical) {
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions at or below 0 cover the first item and also NO_POSITION (-1), which a view
        // being removed can report, so neither gets a gap.
        if (parent.getChildAdapterPosition(view) <= 0) return;
        if (vertical) outRect.top = spacing;
        else outRect.left = spacing;
    }
}
