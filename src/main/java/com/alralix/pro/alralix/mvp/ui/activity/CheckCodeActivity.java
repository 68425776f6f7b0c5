/*
 * Screen that inflates activity_check_code with a back label and a list view, and shows or
 * dismisses the shared loading dialog when the presenter asks. BaseActivity drives setup:
 * setupActivityComponent injects the presenter, initView supplies the layout, and initData then
 * runs with nothing to fill in yet. onResume and onPause forward lifecycle events to the analytics
 * agent.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerCheckCodeComponent;
import com.alralix.pro.alralix.di.module.CheckCodeModule;
import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.presenter.CheckCodePresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class CheckCodeActivity extends BaseActivity<CheckCodePresenter> implements InvitationCode.View2 {

    @BindView(R.id.back)
    protected TextView tvBack;
    @BindView(R.id.rv_check_code_list)
    protected RecyclerView rvCodes;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide graph plus a module holding this view, then
        // injects; mPresenter is only set after this call.
        DaggerCheckCodeComponent.builder()
                .initialize(appComponent)
                .checkCodeModule(new CheckCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_check_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time each visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
