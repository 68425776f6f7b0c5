/*
 * Lists messages of one type, chosen by the "systemMessageType" extra, in a RecyclerView that the
 * presenter fills. initData sets up the list, asks the presenter to load it, and picks the title
 * by type. showNoData swaps the list for a no-data text, and tapping that text loads again with
 * the same type.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerSystemMessageComponent;
import com.alralix.pro.alralix.di.module.SystemMessageModule;
import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.presenter.SystemMessagePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述 系统消息
 */
public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemNoticeContract.View2, View.OnClickListener {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;
    @BindView(R.id.tv_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;

    /**
     * 0 when the extra is absent. It stays fixed for the life of the screen and is reused by
     * reloadList.
     */
    private int messageType = 0;
    /**
     * This class only reads it. Whatever it holds when initData runs goes to ArmsUtils.configRecyclerView and
     * getLayoutManager.
     */
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void showNoData(boolean noData) {

        // The list and the empty-state text are always exclusive: one is VISIBLE and the other
        // GONE.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_with_only_recycle_view;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSystemMessageComponent.builder().initialize(appComponent).systemMessageModule(new SystemMessageModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        messageType = getIntent().getIntExtra("systemMessageType", 0);
        ArmsUtils.configRecyclerView(rvList, layoutManager);
        // The presenter receives the RecyclerView itself along with the type.
        mPresenter.loadMessages(rvList, messageType);
        tvNoData.setOnClickListener(this::reloadList);

        // Types 1, 2 and 3 each pick a title string. Any other value, including the default 0,
        // leaves the title from the layout.
        switch (messageType) {
            case 1:
                tvTitle.setText(getString(R.string.s_system_message_text));
                break;
            case 2:
                tvTitle.setText(getString(R.string.s_earnest_message_text));
                break;
            case 3:
                tvTitle.setText(getString(R.string.s_evaluation_message_text));
                break;
        }
    }

    /**
     * Makes the same call as initData, so a reload uses the type the screen was opened with.
     */
    private void reloadList(View view) {
        mPresenter.loadMessages(rvList, messageType);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    public void doNothing() {
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    /**
     * Closes the screen for any view this listener is attached to, without checking which view was
     * clicked.
     */
    @Override
    public void onClick(View v) {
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
