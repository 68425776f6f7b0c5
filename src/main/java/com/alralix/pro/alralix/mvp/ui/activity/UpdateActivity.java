/*
 * Shows the installed app version and lets the user ask the presenter for an update check.
 * initData fills the version text once. onClick sends the back arrow to finish and the
 * check-version text to mPresenter.checkUpdate. showLoading and hideLoading open and close the
 * shared CommonDialog loading dialog.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerUpdateComponent;
import com.alralix.pro.alralix.di.module.UpdateModule;
import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.presenter.UpdatePresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述 检查更新
 */
public class UpdateActivity extends BaseActivity<UpdatePresenter> implements View.OnClickListener, AppUpdateContract.View2 {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_current_version)
    protected TextView tvVersion;
    @BindView(R.id.tv_check_version)
    protected TextView tvCheckVersion;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_update;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUpdateComponent.builder().initialize(appComponent).updateModule(new UpdateModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The format string receives the value of AppUtils.getAppVersionName() as its only argument.
        tvVersion.setText(String.format(getString(R.string.s_current_version), AppUtils.getAppVersionName()));
    }

    @Override
    public void showLoading() {
        // hideLoading dismisses whichever dialog CommonDialog holds as current.
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks on any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_version:
                mPresenter.checkUpdate();
                break;
        }
    }

    public void doNothing() {
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to Umeng analytics; the call is paired with the one in
        // onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
