/*
 * Phone-and-password login screen. initData finds the two text fields inside their
 * TextInputLayouts. The login button passes their raw text to PhoneLoginPresenter, which reports
 * success through onLoginSuccess; that call uploads the location. The presenter then calls
 * enterMain, which resets the activity stack, opens MainActivity and stores a default city.
 * showLoading and hideLoading show and dismiss the shared CommonDialog loading dialog.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.PhoneLoginComponentImpl;
import com.alralix.pro.alralix.di.module.PhoneLoginModule;
import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.presenter.PhoneLoginPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements View.OnClickListener, LoginContract.View2 {

    private TextInputEditText phoneInput;
    private TextInputEditText passwordInput;

    @BindView(R.id.tv_login_phone_forget)
    protected TextView tvForgetPassword;
    @BindView(R.id.tv_login_phone_login)
    protected TextView tvLogin;
    @BindView(R.id.til_login_phone_phone)
    protected TextInputLayout tilPhoneLoginPhone;
    @BindView(R.id.til_login_phone_password)
    protected TextInputLayout tilPhoneLoginPassword;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login_phone;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        PhoneLoginComponentImpl
                .builder()
                .initialize(appComponent)
                .phoneLoginModule(new PhoneLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout draw beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The edit texts are looked up inside their layouts, so these ids must stay children of
        // the bound TextInputLayouts.
        phoneInput = ((TextInputEditText) tilPhoneLoginPhone.findViewById(R.id.et_login_phone_phone));
        passwordInput = ((TextInputEditText) tilPhoneLoginPassword.findViewById(R.id.et_login_phone_password));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_phone_forget:
                com.jess.arms.utils.ArmsUtils.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_phone_login:
                // Text is passed as typed; any validation is left to the presenter.
                mPresenter.login(phoneInput.getText().toString(), passwordInput.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    public void onLoginSuccess() {
        mPresenter.uploadLocation();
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
    public void enterMain() {
        // Clearing every open activity first means back from MainActivity cannot return to the
        // login screens.
        com.jess.arms.utils.ArmsUtils.clearActivities(this);
        com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
        // Writes "selectCity" into the "AlraLix" preferences on every login, replacing any city
        // chosen earlier.
        com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").put("selectCity", "广州市");
        finish();
    }

    @Override
    public void killMyself() {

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
