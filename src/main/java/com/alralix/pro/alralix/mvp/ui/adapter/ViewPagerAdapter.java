/*
 * Pages a fixed list of prebuilt views, appending each to the pager on demand and returning the
 * view as its own page key, so isViewFromObject is an identity check.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {

        this.views = views;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes by position from the list rather than through the key object, so the list must
        // keep its order while pages are attached.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {

        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;
    }
}
