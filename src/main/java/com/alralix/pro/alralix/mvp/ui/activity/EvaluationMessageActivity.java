/*
 * Shows a list of evaluation messages, or a no-data hint in its place. Injection supplies the
 * presenter, then initData sets the title and asks the presenter to load into the bound
 * RecyclerView. The presenter-facing callbacks showNoData and showEmpty switch between the list
 * and the hint. Tapping the hint loads again into the same list, and lifecycle callbacks report
 * resume and pause to the analytics agent.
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
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.EvaluationMessageComponentImpl;
import com.alralix.pro.alralix.di.module.EvaluationMessageModule;
import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.presenter.EvaluationMessagePresenter;
import com.umeng.analytics.MobclickAgent;

public class EvaluationMessageActivity extends BaseActivity<EvaluationMessagePresenter> implements View.OnClickListener, EvaluationMessage.View2 {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;

    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view handed to the module, then injects
        // mPresenter; initData dereferences mPresenter, so this injection has to have happened
        // before initData runs.
        EvaluationMessageComponentImpl.builder().appComponent(appComponent)
                .evaluationMessageModule(new EvaluationMessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tapping the no-data hint loads again, always into rvList.
        tvNoData.setOnClickListener(this::onNoDataClick);

        tvTitle.setText(getString(R.string.s_evaluation_message_text));
        // The RecyclerView itself is handed to the presenter rather than an adapter or data, so
        // the presenter decides what fills it; each initData call starts one load.
        mPresenter.loadMessages(rvList);
    }

    // 为 true 时显示无数据提示，否则显示列表
    @Override
    public void showNoData(boolean noData) {
        // GONE rather than INVISIBLE is used for both, so whichever of list and hint is shown can
        // take the full layout space.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty(boolean empty) {
        // Routes to showNoData, so an empty result and a no-data result look the same on screen.
        showNoData(empty);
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
    public void killMyself() {

    }

    @Override
    public void onClick(View v) {
        // Any view routed to this listener closes the screen, whatever its id.
        finish();
    }

    private void onNoDataClick(View v) {
        mPresenter.loadMessages(rvList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees each visible period start
        // and end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Activity getHostActivity() {
        // Returns this activity itself, so callers asking for the host get the same Activity that
        // owns the bound views.
        return this;
    }

}
