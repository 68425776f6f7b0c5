/*
 * Entry screen for signing in by phone, by registering, or through WeChat, QQ or Sina
 * authorization via the Umeng share SDK. A platform tap opens a loading dialog and asks the SDK
 * for the user's profile. On completion, the platform is mapped to a source tag, and its uid is
 * kept as openId and sent to the presenter's login. onSuccess, the OpenIdContract.View2 callback,
 * then passes source and openId to SexChooseActivity. The SDK receives authorization results only
 * because onActivityResult forwards them.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerLoginComponent;
import com.alralix.pro.alralix.di.module.LoginModule;
import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.presenter.LoginPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, OpenIdContract.View2 {

    @BindView(R.id.tv_phone_login)
    protected TextView tvPhoneLogin;

    @BindView(R.id.iv_wechat_login)
    protected ImageView ivWechatLogin;

    @BindView(R.id.iv_qq_login)
    protected ImageView ivQQLogin;

    @BindView(R.id.iv_weibo_login)
    protected ImageView ivWeiboLogin;

    @BindView(R.id.tv_login_register)
    protected TextView tvRegister;

    /**
     * openId and source are written together in the authorization callback and read only by
     * onSuccess. source stays null until a platform authorization completes.
     */
    private String openId;
    private String source = null;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .initialize(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(getIntent())) {
            // Shown when the launching intent flags a completed password change; a missing extra
            // defaults to false.
            if (getIntent().getBooleanExtra("isChangePassword", false)) {
                ToastUtils.showShort("修改密码成功");
            }
        }
        // Replaces the paint flags with only the underline flag, so the register link is drawn
        // underlined.
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_login:
                com.jess.arms.utils.ArmsUtils.startActivity(PhoneLoginActivity.class);
                break;
            case R.id.iv_wechat_login:
                // Each platform branch opens the loading dialog first. The listener's complete,
                // error and cancel callbacks each close it again.
                showLoading();
                loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                showLoading();
                loginWithPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_weibo_login:
                showLoading();
                loginWithPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_login_register:
                com.jess.arms.utils.ArmsUtils.startActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * The result arrives later through the listener, not as a return value, so all follow-up work
     * lives in its callbacks.
     */
    private void loginWithPlatform(SHARE_MEDIA platform) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                hideLoading();
                // Example: a QQ tap arrives here with platform QQ, so source becomes "qq" and
                // openId takes the "uid" entry. A map without "uid" yields null for openId and for
                // the login argument.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    source = "wechat";
                } else if (platform == SHARE_MEDIA.QQ) {
                    source = "qq";
                } else if (platform == SHARE_MEDIA.SINA) {
                    source = "sina";
                }
                openId = data.get("uid");
                mPresenter.login(data.get("uid"));
                // Clears the stored authorization for this platform after its uid is taken; the
                // outcome of that call is ignored.
                umShareAPI.deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                ToastUtils.showShort("取消授权");
            }
        });
    }

    /**
     * Uses CommonDialog. showLoading and hideLoading pair up around each platform authorization.
     */
    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    /**
     * Opens the main screen and removes the login screen from the back stack.
     */
    public void goToMain() {
        com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
        finish();
    }

    public void uploadLocation() {
        mPresenter.uploadLocation();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, SexChooseActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("openId", openId);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authorization in the platform apps returns through this activity's result, so the SDK
        // must receive it for the listener in loginWithPlatform to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity currentActivity() {
        return this;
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
