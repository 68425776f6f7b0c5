/*
 * Drives a phone-binding form: the user enters a number, asks for a verification code, then
 * submits the number with the code. Both actions go to the injected presenter, which also receives
 * the send-code TextView itself. Sending a code is refused with a short toast when the number
 * field is empty; the submit path does no such check.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerBindPhoneComponent;
import com.alralix.pro.alralix.di.module.BindPhoneModule;
import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.presenter.BindPhonePresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements View.OnClickListener, IdentityVerify.View2 {

    @BindView(R.id.et_bind_phone_phone)
    protected TextInputEditText etPhone;
    @BindView(R.id.et_bind_phone_identification)
    protected TextInputEditText etIdentificationCode;
    @BindView(R.id.tv_bind_phone_send_identification)
    protected TextView tvIdentificationCode;
    @BindView(R.id.tv_bind_phone_next)
    protected TextView tvNext;


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter with a module that holds this activity as the view; onClick depends on
        // it being set.
        DaggerBindPhoneComponent.builder()
                .initialize(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Lets the layout extend beneath the status bar.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        etPhone = findViewById(R.id.et_bind_phone_phone);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_phone_next:
                // The entered number and code go to the presenter; the fields are not checked here
                // first.
                mPresenter.bindPhone(etPhone.getText().toString(), etIdentificationCode.getText().toString());
                break;
            case R.id.tv_bind_phone_send_identification:
                // Only emptiness is checked; the number's format is not validated before sending.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // The send-code view is passed along with the number; nothing in this class
                // changes it afterwards.
                mPresenter.sendVerificationCode(etPhone.getText().toString(), this.tvIdentificationCode);
                break;
            default:
                break;
        }
    }

}
