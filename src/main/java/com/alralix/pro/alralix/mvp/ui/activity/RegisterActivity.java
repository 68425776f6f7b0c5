/*
 * Offers four ways to register: a phone-number screen, or third-party sign-in through WeChat, QQ
 * or Weibo using the Umeng share SDK, plus links to the service and privacy pages. A third-party
 * tap shows a loading dialog and fetches the platform profile. It then stores a platform tag and
 * the uid, hands the uid to the presenter, and drops the SDK's stored authorization. The presenter
 * answers through the contract methods: goMainPage clears the activity stack and opens the main
 * screen, while onSuccess passes the stored source and openId on to the sex-selection screen.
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
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.RegisterComponentImpl;
import com.alralix.pro.alralix.di.module.RegisterModule;
import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.presenter.RegisterPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, ThirdPartyLoginContract.View2 {
    @BindView(R.id.tv_phone_register)
    protected TextView tvPhoneRegister;
    @BindView(R.id.iv_wechat_register)
    protected ImageView ivWechatRegister;
    @BindView(R.id.iv_qq_register)
    protected ImageView ivQQRegister;
    @BindView(R.id.iv_weibo_register)
    protected ImageView ivWeiboRegister;
    @BindView(R.id.tv_register_service_term)
    protected TextView tvServiceTerm;
    @BindView(R.id.tv_register_privacy_term)
    protected TextView tvPrivacyTerm;
    /**
     * Platform tag ("wechat", "qq" or "sina") from the last completed authorization; it stays null
     * until one completes and is read only by onSuccess.
     */
    private String source;
    /**
     * Uid from the last completed authorization, sent on by onSuccess together with source.
     */
    private String openId;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component around a module holding this view; injection fills mPresenter,
        // which login and requestUploadLocation call.
        RegisterComponentImpl.builder().appComponent(appComponent).registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout draw beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setFlags replaces the paint's whole flag set with just the underline flag, rather than
        // adding to the existing flags.
        tvServiceTerm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyTerm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_register:
                ArmsUtils.startActivity(PhoneRegisterActivity.class);
                break;
            case R.id.iv_wechat_register:
                // The loading dialog is shown before the SDK call; onComplete, onError and
                // onCancel each hide it, while onStart leaves it up.
                showLoading();
                login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_register:
                showLoading();
                login(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_weibo_register:
                showLoading();
                login(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_register_service_term:
                Intent serviceIntent = new Intent(this, ServiceOrPrivacyActivity.class);
                // The terms link sends showType 1 and the privacy link below sends 2, so one
                // screen serves both.
                serviceIntent.putExtra("showType", 1);
                ArmsUtils.startActivity(serviceIntent);
                break;
            case R.id.tv_register_privacy_term:
                Intent privacyIntent = new Intent(this, ServiceOrPrivacyActivity.class);
                privacyIntent.putExtra("showType", 2);
                ArmsUtils.startActivity(privacyIntent);
                break;
        }
    }

    /**
     * Asks the SDK for the user's profile on the given platform; the result arrives in the
     * listener, and only if onActivityResult relays the returning result to UMShareAPI.
     */
    private void login(SHARE_MEDIA platform) {
        UMShareAPI shareApi = UMShareAPI.get(this);
        shareApi.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                hideLoading();
                // The tag comes from the method's platform argument, not the callback's media; a
                // platform other than these three would leave source holding its previous value.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    source = "wechat";
                } else if (platform == SHARE_MEDIA.QQ) {
                    source = "qq";
                } else if (platform == SHARE_MEDIA.SINA) {
                    source = "sina";
                }
                // openId and source are both set before the presenter is called, so onSuccess can
                // read them when the presenter reports back.
                openId = data.get("uid");
                mPresenter.loginByOpenId(data.get("uid"));

                //解除关联
                shareApi.deleteOauth(RegisterActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                hideLoading();
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int i) {
                hideLoading();
                ToastUtils.showShort("取消授权");
            }
        });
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
    public void goMainPage() {
        // Finishing the tracked activities first means Back from the main screen does not return
        // to registration.
        ArmsUtils.clearActivities(this);
        ArmsUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void requestUploadLocation() {
        mPresenter.uploadLocation();
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onSuccess() {
        // Forwards the platform tag and uid captured in login to the next step of registration.
        Intent intent = new Intent(this, SexChooseActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("openId", openId);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for getPlatformInfo to deliver its callbacks once the platform's screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
