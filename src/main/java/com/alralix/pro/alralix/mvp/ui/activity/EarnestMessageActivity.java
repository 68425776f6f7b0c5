/*
 * Shows the list of earnest date messages on a screen with a single RecyclerView. initData sets
 * the title, makes the no-data view a retry button, and starts the first load through the
 * presenter's loadMessages. Results come back through showNoData or showEmpty, which both switch
 * between the list and the no-data view. getLayoutManager and getHostActivity expose this screen
 * to callers of the View2 interface.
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
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerEarnestMessageComponent;
import com.alralix.pro.alralix.di.module.EarnestMessageModule;
import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.presenter.EarnestMessagePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 赴约留言列表
 *
 */
public class EarnestMessageActivity extends BaseActivity<EarnestMessagePresenter> implements View.OnClickListener, EarnestMessage2.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;

    /**
     * Public, so it can be assigned from outside; getLayoutManager returns whatever it holds at
     * the time.
     */
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerEarnestMessageComponent
                .builder()
                .initialize(appComponent)
                .earnestMessageModule(new EarnestMessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_with_only_recycle_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tapping the no-data view reloads into the same RecyclerView, so a failed or empty load
        // can be retried.
        tvNoData.setOnClickListener(v -> mPresenter.loadMessages(rvList));
        tvTitle.setText(getString(R.string.s_earnest_message_text));
        mPresenter.loadMessages(rvList);
    }

    @Override
    public void onClick(View v) {
        // Every click routed here closes the screen, whichever view sent it.
        finish();
    }

    @Override
    public void showNoData(boolean noData) {
        // Exactly one of the list and the no-data view is visible.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showEmpty(boolean empty) {
        // Empty and no-data results share one display, so both hide the list.
        showNoData(empty);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public Activity getHostActivity() {
        return this;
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
