/*
 * Paged list of circle broadcasts. The "isCircleMessageList" extra picks the title and which
 * presenter call loads pages, loadMoreCircleList or loadCircleList, and the first load, refresh
 * and load-more all use that same choice. pageIndex holds the next page to request: each request
 * post-increments it, and showCircleList reads its value to decide between replacing and
 * appending. Tapping an item opens PersonalPublishActivity.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerCircleListComponent;
import com.alralix.pro.alralix.di.module.CircleListModule;
import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;
import com.alralix.pro.alralix.mvp.presenter.CircleListPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleListAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CircleListActivity extends BaseActivity<CircleListPresenter> implements CircleList.View2 {
    @BindView(R.id.rv_list)
    protected SuperRecyclerView srvCircleList;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    private CircleListAdapter circleAdapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Next page to request, starting at 1. Right after a page-1 request it equals 2, which is how
     * showCircleList spots a first-page response.
     */
    private int pageIndex = 1;
    private boolean isMessageList;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleListComponent
                .builder()
                .initialize(appComponent)
                .circleListModule(new CircleListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_with_only_super_recycler_view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // False when the extra is absent, which gives the plain broadcast list.
        isMessageList = getIntent().getBooleanExtra("isCircleMessageList",false);
        if (!isMessageList) {
            tvTitle.setText("派对圈广播");
        }else {
            tvTitle.setText("派对圈消息广播");
        }
        circleAdapter = new CircleListAdapter(new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        srvCircleList.setLayoutManager(layoutManager);
        // The load-more spinner spans the full row width.
        srvCircleList.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        srvCircleList.setAdapter(circleAdapter);
        refreshListener = this::onRefresh;
        srvCircleList.setRefreshListener(refreshListener);
        // The 20 is the threshold SuperRecyclerView uses to decide when to fire onLoadMore as the
        // user nears the end.
        srvCircleList.setupMoreListener(this::onLoadMore, 20);
        circleAdapter.setOnItemClickListener(this::onItemClick);
        ivBack.setOnClickListener(this::onBackClick);

        // The loading dialog goes up before the first request; hideLoading dismisses it.
        showLoading();
        if (isMessageList) {
            mPresenter.loadMoreCircleList(pageIndex++);
        } else {
            mPresenter.loadCircleList(pageIndex++);
        }
    }

    /**
     * Stops the spinner at once, resets to page 1 and requests it, which leaves pageIndex at 2 so
     * the response replaces the list.
     */
    private void onRefresh() {
        // do refresh

        srvCircleList.setRefreshing(false);
        pageIndex = 1;
        if (isMessageList) {
            mPresenter.loadMoreCircleList(pageIndex++);
        } else {
            mPresenter.loadCircleList(pageIndex++);
        }

    }

    /**
     * Ignores the three counters from the view; the page comes only from pageIndex. For example,
     * after pages 1 and 2 were requested pageIndex is 3, so page 3 is requested and pageIndex
     * becomes 4.
     */
    private void onLoadMore(int currentPage, int total, int itemsBeforeMore) {
        if (isMessageList) {
            mPresenter.loadMoreCircleList(pageIndex++);
        } else {
            mPresenter.loadCircleList(pageIndex++);
        }
    }

    /**
     * In message mode every tap opens the publish screen with no extras. Otherwise the tapped
     * item's user id and nick are passed as targetId and targetName.
     */
    private void onItemClick(View view, int viewType, Object data, int position) {
        if (isMessageList) {
            com.jess.arms.utils.ArmsUtils.startActivity(PersonalPublishActivity.class);
        } else {
            Intent intent = new Intent(this, PersonalPublishActivity.class);
            intent.putExtra("targetId", circleAdapter.getItem(position).getUserId());
            intent.putExtra("targetName", circleAdapter.getItem(position).getNick());
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showCircleList(CircleListResponse response) {
        // A value of 2 means the latest request was for page 1 (first load or refresh), so the
        // list is replaced. Any other value appends. For example, refresh requests page 1 and
        // leaves pageIndex at 2, so the list is replaced; a scroll then requests page 2 and leaves
        // 3, so items are appended.
        if (pageIndex == 2) {
            resetRefresh();
            circleAdapter.replaceItems(response.getData().getDataList());
        } else {
            circleAdapter.addItems(response.getData().getDataList());
        }
    }

    @Override
    public void showEmptyView() {
        // Shows the no-data label and removes the list from layout.
        tvNoData.setVisibility(View.VISIBLE);
        srvCircleList.setVisibility(View.GONE);
    }

    /**
     * Stops the refresh indicator and re-attaches the same stored listener.
     */
    private void resetRefresh() {
        srvCircleList.setRefreshing(false);
        srvCircleList.setRefreshListener(refreshListener);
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
