/*
 * Collects an invitation code during registration and, once it is accepted, passes the details it
 * was started with on to the next registration screen. initData copies five string extras from the
 * launching intent into fields. onClick checks the typed code and hands it to the presenter.
 * showSuccess, the Feedback.View2 callback, packs those fields and the code into an intent for
 * RegisterPerfectInfoActivity. These fields are the only state carried between the launch and that
 * callback.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerInvitationCodeComponent;
import com.alralix.pro.alralix.di.module.InvitationCodeModule;
import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.presenter.InvitationCodePresenter;
import com.umeng.analytics.MobclickAgent;

public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter> implements View.OnClickListener,
        Feedback.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_invitation_next)
    protected TextView tvNext;
    @BindView(R.id.tv_invitation_apply)
    protected TextView tvApply;

    private TextInputEditText invitationCodeInput;

    /**
     * Copied from the intent extra of the same key in initData and passed on unchanged in
     * showSuccess. Each stays null if its extra is absent or initData returns early.
     */
    private String openId;
    private String phone;
    private String password;
    private String identification;
    private String source;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerInvitationCodeComponent
                .builder()
                .initialize(appComponent)
                .invitationCodeModule(new InvitationCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        invitationCodeInput = findViewById(R.id.et_invitation);
        // On a missing intent only the toast is shown, so every extra field stays null and a later
        // success forwards nulls.
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(getIntent())) {
            ToastUtils.showShort("错误，请重新注册");
            return;
        }
        openId = getIntent().getStringExtra("openId");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        identification = getIntent().getStringExtra("identification");
        source = getIntent().getStringExtra("source");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_man_invitation_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invitation_next:
                // Only an empty string is rejected; whitespace-only text such as " " still reaches
                // the presenter.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(invitationCodeInput.getText().toString())) {
                    ToastUtils.showShort("请输入邀请码");
                    return;
                }
                this.mPresenter.bindInvitationCode(invitationCodeInput.getText().toString());
                break;
            case R.id.tv_invitation_apply:
                // Only the phone number goes to the request screen, and this activity stays on the
                // back stack because finish is not called.
                Intent intent = new Intent(this, RequestInvitationCodeActivity.class);
                intent.putExtra("phone", phone);
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showSuccess() {
        Intent intent = new Intent(this, RegisterPerfectInfoActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.putExtra("identification", identification);
        intent.putExtra("source", source);
        // The sex extra is fixed to "boy" on this path. The code is read from the field again, so
        // it reflects the text at the moment of success, not at submit.
        intent.putExtra("sex", "boy");
        intent.putExtra("invitationCode", invitationCodeInput.getText().toString());
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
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
