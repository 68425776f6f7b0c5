/*
 * Shows a full-screen introduction of three image pages in a ViewPager, with a row of dots that
 * follows the current page. Each page is inflated from one item layout, given one image, and the
 * resulting view list goes to a pager adapter. Selecting a page marks the matching dot and shows
 * the enter button only on the last dot's page. Tapping it opens the login screen and closes this
 * one.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.adapter.ViewGroupPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    protected ViewPager vpGuide;
    @BindView(R.id.tv_guide_enter)
    protected TextView tvEnterMain;
    @BindView(R.id.ll_guide_dot_container)
    protected LinearLayout llDotContainer;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide_view;
    }

    /**
     * Left empty because nothing here uses an injected presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the status bar for the whole guide.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int[] resIds = new int[]{
                R.mipmap.guide_first_img,
                R.mipmap.guide_second_img,
                R.mipmap.guide_third_img
        };
        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> viewG = new ArrayList<>();
        for (int resId : resIds) {
            // Inflated with a null parent, so layout params declared on the item's root are not
            // applied here.
            View view = inflater.inflate(R.layout.item_guide_item, null);
            ImageView ivItem = view.findViewById(R.id.iv_guide_item_view);
            ivItem.setImageResource(resId);
            viewG.add(view);
        }

        ViewGroupPagerAdapter adapter = new ViewGroupPagerAdapter(this, viewG);
        vpGuide.setAdapter(adapter);

        tvEnterMain.setOnClickListener(this::onEnterClick);

        // The first dot is marked by hand because the listener is added after the adapter and is
        // not told about the starting page; this needs the dot container to already hold at least
        // one child from the layout.
        llDotContainer.getChildAt(0).setSelected(true);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three dots, position 1 selects only the middle dot and clears the other
                // two.
                for (int i = 0; i < llDotContainer.getChildCount(); i++) {
                    llDotContainer.getChildAt(i).setSelected(i == position);
                }
                // The dot count, not the page list, decides; with three dots the enter button
                // appears only at position 2 and hides again when the user swipes back.
                if (position == llDotContainer.getChildCount() - 1) {
                    tvEnterMain.setVisibility(View.VISIBLE);
                } else {
                    tvEnterMain.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onEnterClick(View v) {
        // finish() after starting login removes the guide, so Back from the login screen does not
        // return here.
        ArmsUtils.startActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
