/*
 * Shows a fixed title and loads an HTML page bundled in the app's assets into a WebView, and the
 * back icon closes the screen. It injects nothing, so setupActivityComponent is left empty.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("SpellCheckingInspection")
public class ServiceOrPrivacyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_service_or_privacy_title)
    protected TextView tvTitle;
    @BindView(R.id.wv_paper)
    protected WebView wvPaper;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_service_or_privacy;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("服务条款");
        wvPaper.loadUrl("file:///android_asset/AlraLixPaper.html");
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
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
