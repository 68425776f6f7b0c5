/*
 * Feeds a fixed list of fragments to a pager through FragmentPagerAdapter, one page per list
 * entry, treating a null list as zero pages.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        // With a null list getCount is 0, so the pager has no position to request here.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments == null ? 0 : fragments.size();
    }
}
