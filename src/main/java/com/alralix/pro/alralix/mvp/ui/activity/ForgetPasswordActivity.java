/*
 * Drives the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits the code. The phone and code fields are looked up by hand in
 * initData, while the back, next and send views are bound by annotation. onClick routes each tap
 * to the presenter, and showResetCode either stops with a toast or opens ChangePasswordActivity.
 * Resume and pause are reported to the analytics agent.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.ForgetPasswordComponentImpl;
import com.alralix.pro.alralix.di.module.ForgetPasswordModule;
import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.presenter.ForgetPasswordPresenter;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements View.OnClickListener, ForgetPassword.View2 {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.ll_forget_password_identification_container)
    protected LinearLayout llForgetPasswordIdentificationContainer;
    @BindView(R.id.tv_forget_password_next)
    protected TextView tvNext;

    /**
     * These four views are found with findViewById in initData, not bound by annotation, so they
     * stay null until initData has run.
     */
    private TextInputLayout phoneLayout;
    private TextInputEditText phoneInput;
    private TextInputEditText identificationInput;
    private TextView sendIdentificationView;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ForgetPasswordComponentImpl.builder()
                .appComponent(appComponent)
                .forgetPasswordModule(new ForgetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        phoneLayout = findViewById(R.id.til_forget_password_phone);
        phoneInput = findViewById(R.id.et_forget_password_phone);
        identificationInput = findViewById(R.id.et_forget_password_identification);
        sendIdentificationView = findViewById(R.id.tv_forget_password_send_identification);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_forget_password_next:
                // The entered code is passed as typed, with no empty check here, unlike the phone
                // number in the next case.
                mPresenter.checkVerifyCode(identificationInput.getText().toString());
                break;

            case R.id.tv_forget_password_send_identification:
                // Only a zero-length phone number is stopped here with a toast; anything else goes
                // to the presenter together with the send view.
                if (ObjectUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    mPresenter.sendVerifyCode(phoneInput.getText().toString(), sendIdentificationView);
                }
                break;
        }
    }

    @Override
    public void showResetCode(String resetCode) {
        // A null or empty resetCode shows a toast and keeps the user on this screen.
        if (ObjectUtils.isEmpty(resetCode)) {
            ToastUtils.showShort("请先获取验证码");
        } else {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            // The next screen receives the code under "identification" and the phone under
            // "phone"; these keys have to match what ChangePasswordActivity reads.
            intent.putExtra("identification", resetCode);
            // The phone is read from the field at this moment, so an edit made after requesting
            // the code is what gets passed on.
            intent.putExtra("phone", phoneInput.getText().toString());
            ArmsUtils.startActivity(intent);
        }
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

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

}
