/*
 * Shows the income entries of wallet data passed in the launching Intent, with the presenter
 * filling the RecyclerView and calling showNoData to switch between the list and an empty message.
 * initData reads the "walletData" extra and hands it, with the list, to the presenter. When the
 * view callback openDateSelector runs, a selector activity starts with the current range.
 * onActivityResult stores the dates it returns and passes them to the presenter through
 * setDateRange. Loading shows and dismisses a CommonDialog, and resume and pause are reported to
 * MobclickAgent.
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
import com.alralix.pro.alralix.component.IncomeFromListComponentImpl;
import com.alralix.pro.alralix.di.module.IncomeFromListModule;
import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;
import com.alralix.pro.alralix.mvp.presenter.IncomeFromListPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class IncomeFromListActivity extends BaseActivity<IncomeFromListPresenter> implements View.OnClickListener, IncomeList.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    @BindView(R.id.rv_see_request_list)
    protected RecyclerView rvList;
    /**
     * Current date filter, null until the selector first returns successfully; openDateSelector
     * sends both values back to the selector as its starting range.
     */
    private String startDate;
    private String endDate;
    private WalletResponse.Data walletData;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incom_from_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection here supplies mPresenter, which initData and onActivityResult call into.
        IncomeFromListComponentImpl.builder().initialize(appComponent).module(new IncomeFromListModule(this)).build().inject(this);
    }

    @Override

    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.s_income_from));
        // If the extra is absent, getSerializableExtra returns null and the presenter receives
        // that null; a Serializable of another type fails this cast.
        walletData = (WalletResponse.Data) getIntent().getSerializableExtra("walletData");
        mPresenter.setupList(rvList,walletData);

    }


    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog. dismissCurrentDialog();
    }


    @Override
    public void openDateSelector() {
        Intent intent=new Intent();
        intent.setClass(this,IncomeFromDateSelectorActivity.class);
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        // request code 1 is handled in onActivityResult
        ArmsUtils.startActivityForResult(this,intent,1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoData(boolean noData) {
        // The two views always take opposite states, so exactly one of list and message is shown;
        // GONE also gives up the hidden view's layout space.
        rvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector, or one returning no Intent, leaves the previous range in place and
        // makes no presenter call.
        if (requestCode==1&& resultCode== RESULT_OK&&data!=null){
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            mPresenter.setDateRange(startDate,endDate);
        }
    }
}
