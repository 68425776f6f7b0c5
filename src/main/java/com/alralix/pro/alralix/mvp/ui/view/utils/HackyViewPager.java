/*
 * Adds nothing to ViewPager; it only passes through the two standard constructors, the second
 * being the one layout inflation uses.
 */
package com.alralix.pro.alralix.mvp.ui.view.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the photo browser.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
