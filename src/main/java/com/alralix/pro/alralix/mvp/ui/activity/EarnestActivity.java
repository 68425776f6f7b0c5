/*
 * Shows a user's earnest entries in a four-page tabbed pager and reloads them from the presenter
 * on resume, on a retry tap, after editing and after the evaluation dialog closes. The presenter
 * answers through showEarnest, which sorts the entries by state, builds one list page per group
 * and rebuilds the tabs around a new pager adapter. The presenter can also call showTagSummary to
 * open a rating dialog, whose confirmation is passed back through submitEvaluation. Tapping an
 * item opens EarnestDetailActivity with that item. showEarnest relies on tabSelectedListener,
 * which initData creates.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerEarnestComponent;
import com.alralix.pro.alralix.di.module.EarnestModule;
import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.presenter.EarnestPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.EarnestAdapter;
import com.alralix.pro.alralix.mvp.ui.adapter.ViewPagerAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.RealEvaluateDialog;
import com.alralix.pro.alralix.mvp.ui.view.DimenSpacingDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 保证金列表
 */
public class EarnestActivity extends BaseActivity<EarnestPresenter> implements
        EarnestEvaluate.View2, RealEvaluateDialog.OnTagsConfirmListener {

    /**
     * These view fields are filled by EarnestActivity_ViewBinding, which also sends back-button
     * taps to back().
     */
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tl_earnest_list_tab_container)
    protected TabLayout tlTabsContainer;
    @BindView(R.id.vp_earnest)
    protected ViewPager vpEarnest;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;

    /**
     * Created once in initData, then removed and re-added on every rebuild in showEarnest so that
     * it is registered only once.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds the dialog that showTagSummary opened most recently, so that dismissProgress can close
     * it.
     */
    private RealEvaluateDialog evaluateDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with an EarnestModule for this view and injects this
        // activity's fields, including mPresenter.
        DaggerEarnestComponent.builder()
                .initialize(appComponent)
                .module(new EarnestModule(this))
                .build()
                .inject(this);
    }

    /**
     * Retry tap on the no-data view, with the same load argument of 0 that every reload in this
     * class uses.
     */
    private void onNoDataClick(View v) {
        mPresenter.loadEarnest(0);
    }

    public void onLoadFinished() {
        // nothing to do
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earnest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvNoData.setOnClickListener(v -> onNoDataClick(v));
        // Shows the tv_tab_line underline on the selected tab and hides it on the tab being left.
        // Reselecting keeps it visible. requireNonNull fails at once if a tab has no custom view.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);

            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the detail
        // screen or another activity.
        mPresenter.loadEarnest(0);
        MobclickAgent.onResume(this);
    }

    @Override
    public void showEarnest(EarnestResponse response) {
        List<EarnestResponse.EarnestInfo> dataList = response.getData().getInfos();
        // When ObjectUtils.isEmpty(dataList) holds, the no-data view replaces the pager and the tabs and pages are
        // left as they were.
        if (ObjectUtils.isEmpty(dataList)) {
            showNoData(true);
            return;
        }
        showNoData(false);
        // State 1 goes to notDateList, state 2 to datedList and any other state to cancelList. For
        // example, states [1, 2, 3, 1] give 4 entries under all, 2 not dated, 1 dated and 1
        // cancelled.
        List<EarnestResponse.EarnestInfo> datedList = new ArrayList<>();
        List<EarnestResponse.EarnestInfo> notDateList = new ArrayList<>();
        List<EarnestResponse.EarnestInfo> cancelList = new ArrayList<>();
        for (EarnestResponse.EarnestInfo earnestInfo : dataList) {
            if (earnestInfo.getState() == 1) {
                notDateList.add(earnestInfo);
            } else if (earnestInfo.getState() == 2) {
                datedList.add(earnestInfo);
            } else {
                cancelList.add(earnestInfo);
            }
        }

        // The page order 0 to 3 must match the tab labels set in the switch below. The first page
        // holds every entry, so each entry also appears on one of the other three pages.
        List<View> views = new ArrayList<>();
        views.add(createPageView(dataList, 0));
        views.add(createPageView(notDateList, 1));
        views.add(createPageView(datedList, 2));
        views.add(createPageView(cancelList, 3));

        // Clearing the old tabs and detaching the listener first keeps repeated loads from piling
        // up tabs or firing the listener while the tabs are rebuilt.
        tlTabsContainer.removeAllTabs();
        tlTabsContainer.removeOnTabSelectedListener(tabSelectedListener);

        pagerAdapter = new ViewPagerAdapter(views);
        vpEarnest.setAdapter(pagerAdapter);

        tlTabsContainer.addTab(tlTabsContainer.newTab());
        tlTabsContainer.addTab(tlTabsContainer.newTab());
        tlTabsContainer.addTab(tlTabsContainer.newTab());
        tlTabsContainer.addTab(tlTabsContainer.newTab());
        // Links the tabs to the pager so that swiping and tapping stay in step. The loop below
        // indexes tabs by the adapter's page count.
        tlTabsContainer.setupWithViewPager(vpEarnest);

        // Each tab gets the item_tab custom view. Only tab 0 shows its underline, because a new
        // adapter opens on page 0.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tlTabsContainer.getTabAt(i);
            Objects.requireNonNull(tab).setCustomView(R.layout.item_tab);
            switch (i) {
                case 0:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText(getString(R.string.s_all));
                    break;
                case 1:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText(getString(R.string.s_not_date_yet));
                    break;
                case 2:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText(getString(R.string.s_already_dated));
                    break;
                case 3:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText(getString(R.string.s_date_cancel));
                    break;
                default:
                    break;
            }
        }
        // Attached only after every tab has a custom view, because its callbacks dereference
        // getCustomView.
        tlTabsContainer.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void showTagSummary(List<TagBean> tags, List<TagBean> selectedTag, String confirmText, String otherEvaluate, String content) {
        // A new dialog is created on every call and replaces the stored one. The boolean argument
        // is true when selectedTag is not empty.
        evaluateDialog = new RealEvaluateDialog();
        evaluateDialog.show(this, R.layout.dialog_evaluate, tags,
                selectedTag, confirmText, otherEvaluate, ObjectUtils.isNotEmpty(selectedTag),
                content, this);
    }

    @Override
    public void dismissProgress() {
        // Closes the evaluation dialog, then reloads the list so that it reflects the submitted
        // evaluation.
        evaluateDialog.dismiss();
        mPresenter.loadEarnest(0);
    }

    @Override
    public void finishEditing() {
        mPresenter.loadEarnest(0);
    }

    @Override
    public void showNoData(boolean noData) {
        // Exactly one of the no-data text and the pager is visible at a time.
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        vpEarnest.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Opened through CommonDialog and closed again by hideLoading.
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @SuppressLint("InflateParams")
    private View createPageView(List<EarnestResponse.EarnestInfo> dataList, int currentType) {
        // An empty group becomes a placeholder page with no RecyclerView. Pages are inflated
        // without a parent and attached by ViewPagerAdapter.
        if (ObjectUtils.isEmpty(dataList)) {
            return LayoutInflater.from(this).inflate(R.layout.item_no_data, null);
        }
        View rootView = LayoutInflater.from(this).inflate(R.layout.item_earnest_page, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_page_item);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Each page gets its own adapter over its own group list, sharing the presenter.
        EarnestAdapter adapter = new EarnestAdapter(dataList, mPresenter);

        // Captures this page's adapter so that the click resolves the item from this page's list,
        // not from the full list.
        adapter.setOnItemClickListener((v, viewType, data, position) -> onEarnestItemClick(adapter, v, viewType, data, position));

        final DimenSpacingDecoration spacingDecoration = new DimenSpacingDecoration(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(spacingDecoration);

        return rootView;
    }

    private void onEarnestItemClick(EarnestAdapter adapter, View v, int viewType, Object data, int position) {
        Intent intent = new Intent(this, EarnestDetailActivity.class);
        // The item is passed under the key "item_circle". The cast to Serializable throws
        // ClassCastException if EarnestInfo is not Serializable.
        intent.putExtra("item_circle", (Serializable) adapter.getItem(position));
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onTagsConfirmed(String confirmText, List<TagBean> tagSelects) {
        // Called by RealEvaluateDialog when the user confirms. It hands the text and the chosen
        // tags to the presenter.
        mPresenter.submitEvaluation(confirmText, tagSelects);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session that onResume started for this page.
        MobclickAgent.onPause(this);
    }
}
