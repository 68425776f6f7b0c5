/*
 * Pages a fixed list of prebuilt views, adding each to the pager when it is needed and removing it
 * when dropped, with the view itself serving as the page key.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewGroupPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public ViewGroupPagerAdapter(Context context, List<View> views) {

        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {

        return views == null ? 0 : views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inserted at index 0; a view can have only one parent, so each listed view must be
        // detached before its page is created.
        container.addView(views.get(position), 0);

        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    /**
     * Casts the page to ViewGroup, so it throws ClassCastException for a page that is a plain
     * View.
     */
    public ViewGroup getPageView(int position) {

        return (ViewGroup) views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;
    }
}
