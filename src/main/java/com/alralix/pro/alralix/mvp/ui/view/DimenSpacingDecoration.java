/*
 * Converts 10dp to pixels using the screen density (for example 30 px at density 3.0) and passes
 * it as a vertical gap to SkipFirstSpacingDecoration.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;

/**
 * The 10dp gap between the items of a vertical list.
 */
public class DimenSpacingDecoration extends SkipFirstSpacingDecoration {

    public DimenSpacingDecoration(Context context) {
        super((int) (10 * context.getResources().getDisplayMetrics().density), true);
    }
}
