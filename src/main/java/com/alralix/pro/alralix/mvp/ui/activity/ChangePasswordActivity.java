/*
 * Serves both a password reset and a password change, chosen by the boolean intent extra
 * fromForgetPassword, which defaults to true. In reset mode the intent must carry a non-empty
 * verification code and supplies the phone number. In change mode the number comes from the global
 * user info. initData sets the titles and finds the three password fields. Saving passes the
 * number, the code, the three entries and the mode to the presenter, which can close the screen
 * through killMyself.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerChangePasswordComponent;
import com.alralix.pro.alralix.di.module.ChangePasswordModule;
import com.alralix.pro.alralix.mvp.contract.ChangePassword;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.ChangePasswordPresenter;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements View.OnClickListener, ChangePassword.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_change_password_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_save)
    protected TextView tvSave;
    @BindView(R.id.til_change_password_origin_password)
    protected TextInputLayout tilChangePasswordOriginPassword;
    @BindView(R.id.til_change_password_new_password)
    protected TextInputLayout tilChangePasswordNewPassword;
    @BindView(R.id.til_change_password_confirm_password)
    protected TextInputLayout tilChangePasswordConfirmPassword;

    private TextInputEditText originPassword;
    private TextInputEditText newPassword;
    private TextInputEditText confirmPassword;

    /**
     * Set only in reset mode; it stays null in change mode and is still passed to the presenter.
     */
    private String identification;
    private String phone;

    /**
     * Starts in reset mode. initData overwrites it from the intent, where a missing extra also
     * gives true.
     */
    private boolean fromForgetPassword = true;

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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangePasswordComponent.builder().initialize(appComponent).changePasswordModule(new ChangePasswordModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Without an intent the mode cannot be read, so the screen shows a toast and finishes.
        if (getIntent() == null) {
            ToastUtils.showShort("内部错误，请重试");
            this.finish();
            return;
        } else {
            this.fromForgetPassword = getIntent().getBooleanExtra("fromForgetPassword", true);
            tvTitle = findViewById(R.id.tv_change_password_title);
            tvSave = findViewById(R.id.tv_save);
            // The title and button text follow the mode: reset wording when true, change wording
            // when false.
            this.tvTitle.setText(fromForgetPassword ? "重置密码" : "修改密码");
            this.tvSave.setText(fromForgetPassword ? "确定" : "确认修改");
            if (this.fromForgetPassword) {
                // Reset mode needs the code. A missing or empty one ends the screen before the
                // password fields are looked up.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(getIntent().getStringExtra("identification"))) {
                    ToastUtils.showShort("错误，请返回重新获取验证码");
                    this.finish();
                    return;
                }
                identification = getIntent().getStringExtra("identification");
                // The phone extra is not checked here; an empty value is caught in onClick when
                // saving.
                phone = getIntent().getStringExtra("phone");
            } else phone = GlobalUserInfoEntity.getInstance().getPhone();
        }
        // Found only after the mode checks pass; onClick reads all three.
        confirmPassword = findViewById(R.id.et_change_password_confirm_password);
        newPassword = findViewById(R.id.et_change_password_new_password);
        originPassword = findViewById(R.id.et_change_password_origin_password);
    }

    @Override
    public void killMyself() {
        // Finishes the screen when the presenter asks the view to close.
        this.finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_save:
                // Only the phone number is checked here. The password entries go to the presenter
                // unchecked, with identification null in change mode.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(phone)) {
                    ToastUtils.showShort("电话号码为空，请返回重试");
                    return;
                }
                mPresenter.changePassword(phone, identification, originPassword.getText().toString(), newPassword.getText().toString(), confirmPassword.getText().toString(), fromForgetPassword);
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

}
