/*
 * Drives phone registration: the user enters a phone number and asks the presenter for an SMS
 * code, then fills in the code and a password and moves on to SexChooseActivity with everything
 * collected. The presenter answers through the SmsContract.View2 callbacks: it stores the phone
 * from showSmsCode, switches to MainActivity on goToMain, or opens SexChooseActivity with only the
 * third-party fields on onComplete. A main-thread Handler receives third-party authorization
 * results, records which provider they came from and asks the presenter to check that account.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.PhoneRegisterComponentImpl;
import com.alralix.pro.alralix.di.module.PhoneRegisterModule;
import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.presenter.PhoneRegisterPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机号登录/注册页面（根据接口返回结果选择）
 */

public class PhoneRegisterActivity extends BaseActivity<PhoneRegisterPresenter> implements View.OnClickListener, SmsContract.View2 {

    @BindView(R.id.til_register_phone_phone)
    protected TextInputLayout tilRegisterPhone;
    @BindView(R.id.til_register_phone_password)
    protected TextInputLayout tilRegisterPassword;
    @BindView(R.id.ll_register_phone_identification_container)
    protected LinearLayout llRegisterIdentificationContainer;

    @BindView(R.id.tv_register_phone_send_identification)
    protected TextView tvGetIdentificationCode;
    @BindView(R.id.tv_register_phone_next)
    protected TextView tvNext;

    //社交登录按钮
    @BindView(R.id.iv_register_phone_wechat_login)
    protected ImageView ivWechatLogin;
    @BindView(R.id.iv_register_phone_qq_login)
    protected ImageView ivQQLogin;
    @BindView(R.id.iv_register_phone_weibo_login)
    protected ImageView ivWeiboLogin;

    /**
     * These three edit texts carry no binding annotation; initData finds them inside their bound
     * containers, so they are null until initData has run.
     */
    private TextInputEditText etIdentification;
    private TextInputEditText etPassword;
    private TextInputEditText etPhone;

    /**
     * openId and unionId are passed on unchanged as intent extras in submitRegister and
     * onComplete, and openId also goes to checkAccount after an authorization succeeds.
     */
    private String openId;
    private String unionId;

    private Handler authHandler;
    /**
     * source becomes "weibo", "wechat" or "qq" when the matching authorization message arrives,
     * and stays null before that.
     */
    private String source;
    /**
     * phone is the mobile number the presenter returned through showSmsCode, not the text typed
     * into the field; submitRegister forwards this value.
     */
    private String phone;
    private String identificationCode;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that carries this view and injects it, which supplies
        // the mPresenter that the calls below rely on.
        PhoneRegisterComponentImpl.builder()
                .appComponent(appComponent)
                .phoneRegisterModule(new PhoneRegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each lookup searches only within its container, so these ids must sit inside those bound
        // views in the layout.
        etIdentification = (TextInputEditText) llRegisterIdentificationContainer.findViewById(R.id.et_register_phone_identification);
        etPassword = (TextInputEditText) tilRegisterPassword.findViewById(R.id.et_register_phone_password);
        etPhone = (TextInputEditText) tilRegisterPhone.findViewById(R.id.et_register_phone_phone);

        // 第三方授权结果回调
        authHandler = new Handler(getMainLooper()) {
            public void handleMessage(Message message) {
                // Every message, success or not, closes the loading dialog first.
                hideLoading();
                switch (message.what) {
                    // Codes 1 to 3 are successes for three providers, and each one records its
                    // source name before calling checkAccount so later callbacks can forward it;
                    // codes 4 and 5 only show a toast, and any other code is ignored.
                    case 1:
                        ToastUtils.showShort("微博授权成功");
                        source = "weibo";
                        mPresenter.checkAccount(openId);
                        break;
                    case 2:
                        ToastUtils.showShort("微信授权成功");
                        source = "wechat";
                        mPresenter.checkAccount(openId);
                        break;
                    case 3:
                        ToastUtils.showShort("QQ授权成功");
                        source = "qq";
                        mPresenter.checkAccount(openId);
                        break;
                    case 4:
                        ToastUtils.showShort("取消授权");
                        break;
                    case 5:
                        ToastUtils.showShort("授权失败啊");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void weiboLogin() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_phone_weibo_login:
                weiboLogin();
                break;
            case R.id.iv_register_phone_wechat_login:
                break;
            case R.id.iv_register_phone_qq_login:
                break;

            case R.id.tv_register_phone_next: {
                submitRegister();
                break;
            }
            case R.id.tv_register_phone_send_identification: {
                // The number is only checked for being empty; any other text is sent to the
                // presenter as it is.
                if (ObjectUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // The send-code TextView itself is handed to the presenter together with the
                // number.
                mPresenter.requestSmsCode(etPhone.getText().toString(), this.tvGetIdentificationCode);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    /**
     * 提交注册
     */
    public void submitRegister() {

        // The password is checked before the code, so with both empty only the password prompt
        // shows; the phone field is not checked here.
        if (ObjectUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.showShort("请输入注册密码");
            return;
        }
        if (ObjectUtils.isEmpty(etIdentification.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // The phone extra comes from the field set in showSmsCode, so it is null if no code
        // response has arrived, while the code and the password are read from the inputs at click
        // time.
        Intent registerIntent = new Intent(PhoneRegisterActivity.this, SexChooseActivity.class);
        registerIntent.putExtra("openId", openId);
        registerIntent.putExtra("unionId", unionId);
        registerIntent.putExtra("source", source);
        registerIntent.putExtra("phone", phone);
        registerIntent.putExtra("identification", etIdentification.getText().toString());
        registerIntent.putExtra("password", etPassword.getText().toString());
        com.jess.arms.utils.ArmsUtils.startActivity(registerIntent);
    }

    @Override
    public void showSmsCode(String mobile, String code) {
        this.identificationCode = code;
        this.phone = mobile;
    }

    @Override
    public void goToMain() {
        com.jess.arms.utils.ArmsUtils.clearActivities(this);
        com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
        this.finish();
    }

    @Override
    public void startUploadLocation() {
        mPresenter.uploadLocation();
    }

    public void onEmptyResult() {

    }

    @Override
    public void onComplete() {
        // Unlike submitRegister, this path passes only the provider source and the third-party
        // ids, with no phone, code or password.
        Intent registerIntent = new Intent(PhoneRegisterActivity.this, SexChooseActivity.class);
        registerIntent.putExtra("source", source);
        registerIntent.putExtra("openId", openId);
        registerIntent.putExtra("unionId", unionId);
        com.jess.arms.utils.ArmsUtils.startActivity(registerIntent);
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   // 友盟数据统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    // 友盟数据统计
    }
}
