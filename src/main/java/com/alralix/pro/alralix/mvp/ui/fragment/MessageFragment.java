/*
 * Hosts a two-page message screen, a chat page and a system-message page, in a ViewPager with
 * custom tab views above it. Each tab's item_tab view has an underline that marks the selected tab
 * and a red dot that flags new system messages. A local broadcast receiver sets the red dot, and
 * selecting or reselecting the tab clears it. initData creates the broadcast manager, filter and
 * receiver that onResume and onDestroy use, so it has to run before either of them.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tl_main_top_tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.vp_message_container)
    protected ViewPager vpMessage;
    /**
     * Created in initData; the receiver is registered on every onResume and unregistered in
     * onDestroy.
     */
    private LocalBroadcastManager broadcastManager;
    private UnReadSystemMessageReceiver receiver;
    private IntentFilter intentFilter = new IntentFilter();

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, null);
    }

    /**
     * Nothing is injected, as this fragment uses no presenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Page order matters: index 0 is the chat page and index 1 the system page, and both the
        // tab loop and the receiver's red dot rely on it.
        PersonalMessageFragment chatFragment = new PersonalMessageFragment();
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(chatFragment);
        fragments.add(systemMessageFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        // Keeps up to two pages on each side of the current one, so both child fragments stay
        // alive while swiping.
        vpMessage.setOffscreenPageLimit(2);
        vpMessage.setAdapter(adapter);
        // setupWithViewPager links tab selection with page swipes; the tabs it creates are then
        // removed and replaced by two with fixed titles.
        mTabLayout.setupWithViewPager(vpMessage);
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText("聊天"));
        mTabLayout.addTab(mTabLayout.newTab().setText("系统信息"));
        // Gives each of the two tabs the item_tab view; only the first, matching the initial page
        // 0, shows its underline.
        for (int index = 0; index < 2; index++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            // requireNonNull makes a missing tab or custom view fail here with a
            // NullPointerException.
            Objects.requireNonNull(tab).setCustomView(R.layout.item_tab);
            switch (index) {
                case 0:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_text);
                    textView.setText("聊天");
                    break;
                case 1:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    TextView textView2 = tab.getCustomView().findViewById(R.id.tv_tab_text);
                    textView2.setText("系统信息");
                    break;
            }
        }
        // Selection moves the underline, and selecting or reselecting a tab also hides its red
        // dot, so opening the system tab clears the unread mark.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中设置
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //去除选中设置
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //同选择设置
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
            }
        });

        // The filter accepts one action, "com.alralix.add.red.dot", and LocalBroadcastManager
        // delivers only broadcasts sent inside this app.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter.addAction("com.alralix.add.red.dot");
        receiver = new UnReadSystemMessageReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Acts only when the broadcast sets isSystem to true, with a missing extra read as false; it
     * then shows the red dot on tab 1 until that tab is selected.
     */
    public class UnReadSystemMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSystem = intent.getBooleanExtra("isSystem", false);
            if (isSystem) {
                Objects.requireNonNull(Objects.requireNonNull(mTabLayout.getTabAt(1)).getCustomView()).findViewById(R.id.iv_red_dot).setVisibility(View.VISIBLE);
            }
        }
    }
}
