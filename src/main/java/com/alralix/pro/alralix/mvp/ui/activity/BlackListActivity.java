/*
 * Shows a blocked-user list in a RecyclerView, with a tappable empty-state text shown in its place
 * when there is nothing to list. The presenter receives the RecyclerView to load into and calls
 * back through showNoData to swap the two views. Tapping the empty text retries the same load.
 * Scroll positions arrive through onScrolled, since this activity is its own ScrollListener, and
 * go straight to the presenter with the list size. getHostActivity and getUserAdapter let the
 * presenter reach this activity as a host and as that listener.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerBlackListComponent;
import com.alralix.pro.alralix.di.module.BlackListModule;
import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.presenter.BlackListPresenter;
import com.alralix.pro.alralix.mvp.ui.listener.ScrollListener;
import com.umeng.analytics.MobclickAgent;

public class BlackListActivity extends BaseActivity<BlackListPresenter> implements View.OnClickListener, PagedUserList.View2, ScrollListener {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;

    @Override
    public Activity getHostActivity() {
        return this;
    }
    @Override
    public ScrollListener getUserAdapter() {
        return this;
    }

    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBlackListComponent.builder().initialize(appComponent).blackListModule(new BlackListModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_with_only_recycle_view;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        tvTitle.setText(getString(R.string.s_black_list_text));
        // The first load starts here; the empty-state tap repeats the same call.
        mPresenter.loadBlackList(rvList);
        tvNoData.setOnClickListener(view -> onEmptyViewClick(view));
    }

    private void onEmptyViewClick(View view) {
        mPresenter.loadBlackList(rvList);
    }

    @Override
    public void showNoData(boolean noData) {
        // Exactly one of the list and the empty text is visible at any time.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only the back button is handled; other ids fall through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onScrolled(int lastVisibleItemPosition, int firstVisibleItemPosition, int currentListSize) {
        // The arguments are passed on unchanged, with the last visible position before the first,
        // in the order the presenter's method takes them.
        mPresenter.updateBlackListStatus(lastVisibleItemPosition, firstVisibleItemPosition, currentListSize);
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
