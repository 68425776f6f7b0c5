/*
 * Displays a list of requests that the presenter loads directly into the RecyclerView, and shows a
 * tappable no-data view instead when the presenter reports nothing to show. Loading happens in
 * initData, again on each tap of the no-data view, and again when a result with request code 201
 * and RESULT_OK arrives. The presenter controls visibility through showNoData and reads the layout
 * manager through getLayoutManager.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.alralix.pro.alralix.component.DaggerSeeRequestComponent;
import com.alralix.pro.alralix.di.module.SeeRequestModule;
import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.presenter.SeeRequestPresenter;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@SuppressWarnings("SpellCheckingInspection")
public class SeeRequestActivity extends BaseActivity<SeeRequestPresenter> implements View.OnClickListener, SeeRequestContract.View2 {

    /**
     * Set by the inject call in setupActivityComponent; initData and getLayoutManager both rely on
     * it being present.
     */
    @Inject
    public RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_with_only_recycle_view;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSeeRequestComponent.builder()
                .initialize(appComponent)
                .seeRequestModule(new SeeRequestModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Attaches the injected layout manager to the list before the presenter fills it.
        ArmsUtils.configRecyclerView(rvList, layoutManager);
        mPresenter.loadRequests(rvList);
        // The method reference fits View.OnClickListener, so tapping the no-data view reloads the
        // list instead of closing the screen the way onClick does.
        tvNoData.setOnClickListener(this::reloadList);
    }

    @Override
    public void showNoData(boolean noData) {
        // true shows the no-data view and hides the list; false does the reverse.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    private void reloadList(View view) {
        mPresenter.loadRequests(rvList);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh the request list
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            mPresenter.loadRequests(rvList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
