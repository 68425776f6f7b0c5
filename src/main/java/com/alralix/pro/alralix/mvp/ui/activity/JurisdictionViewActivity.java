/*
 * Shows the activity_view_jurisdiction layout with a back button that closes the screen; it has no
 * presenter and does no dependency injection.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;

public class JurisdictionViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Wired by method reference here rather than through onClick, so ivBack must already be
        // bound when initData runs.
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_view_jurisdiction;
    }
}
