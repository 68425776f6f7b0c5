/*
 * Settings screen that sends each tapped row to another screen or action: binding a phone,
 * changing the password, invitation codes, sharing, the user protocol, updates, customer service
 * chat, feedback and logout. Dagger injects the presenter in setupActivityComponent, initView
 * supplies the layout and initData fills in the version label. onClick dispatches on the tapped
 * view's id; logout is handed to the presenter, and the customer service row depends on the RongIM
 * connection state and the token stored in GlobalUserInfoEntity. onResume and onPause forward the
 * lifecycle to MobclickAgent for analytics.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.component.DaggerSettingComponent;
import com.alralix.pro.alralix.di.module.SettingModule;
import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.SettingPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * Serves as the presenter's view: loading is shown and hidden through CommonDialog's current
 * dialog, killMyself finishes the activity and currentActivity hands the presenter this instance.
 */
public class SettingActivity extends com.jess.arms.base.BaseActivity<SettingPresenter> implements View.OnClickListener, SimpleViewContract.View2 {

    @BindView(R.id.rl_setting_bind_phone)
    protected RelativeLayout rlBindPhone;
    @BindView(R.id.tv_setting_bind_phone)
    protected TextView tvBindPhone;
    @BindView(R.id.tv_version)
    protected TextView tvVersion;
    @BindView(R.id.ll_setting_update_container)
    protected LinearLayout llSettingUpdateContainer;
    @BindView(R.id.tv_setting_change_password)
    protected TextView tvChangePassword;
    @BindView(R.id.tv_setting_get_invitation)
    protected TextView tvGetInvitation;
    @BindView(R.id.tv_setting_share)
    protected TextView tvShare;
    @BindView(R.id.tv_setting_user_protocol)
    protected TextView tvUserProtocol;
    @BindView(R.id.tv_setting_customer_service)
    protected TextView tvCustomerService;
    @BindView(R.id.tv_setting_logout)
    protected TextView tvLogout;
    @BindView(R.id.tv_setting_feedback)
    protected TextView tvFeedback;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // SettingModule receives this activity as the view; inject fills mPresenter, which the
        // logout case in onClick dereferences, so this must run before any click.
        DaggerSettingComponent
                .builder()
                .initialize(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the app's versionName as read by AppUtils.
        tvVersion.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout that holds every view the @BindView fields name.
        return R.layout.activity_setting;
    }

    @Override
    public void showLoading() {
        // Pairs with hideLoading, which dismisses whichever dialog CommonDialog currently tracks.
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored; iv_back is matched by id alone and has no bound field
        // in this class.
        switch (v.getId()){
            case R.id.rl_setting_bind_phone:
                com.jess.arms.utils.ArmsUtils.startActivity(BindPhoneActivity.class);
                break;
            case R.id.tv_setting_change_password:
                Intent intent = new Intent(SettingActivity.this,ChangePasswordActivity.class);
                // False tells ChangePasswordActivity it was opened from settings rather than from
                // the forgotten-password flow.
                intent.putExtra("fromForgetPassword",false);
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setting_get_invitation:
                com.jess.arms.utils.ArmsUtils.startActivity(RequestInvitationCodeActivity.class);
                break;
            case R.id.tv_setting_share:
                // Only WeChat and WeChat Moments are offered. The callbacks only pass a status
                // text to ToastUtils.showShort; success, error and cancel change no state here.
                new ShareAction(SettingActivity.this).withText("secrectparty")
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                ToastUtils.showShort("umeng Share Start");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showShort("umeng Share success");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showShort("umeng Share error");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showShort("umeng Share cancel");
                            }
                        }).open();
                break;
            case R.id.tv_setting_user_protocol:
                com.jess.arms.utils.ArmsUtils.startActivity(ServiceOrPrivacyActivity.class);
                break;
            case R.id.ll_setting_update_container:
                com.jess.arms.utils.ArmsUtils.startActivity(UpdateActivity.class);
                break;
            case R.id.tv_setting_customer_service:
                // The chat opens only when RongIM reports CONNECTED; in every other state this
                // branch starts a reconnect and the user has to tap again.
                if (RongIM.getInstance().getCurrentConnectionStatus() == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("秘密派对").build();
                    // Opens the customer service conversation with the given service id, title and
                    // the nickname built above.
                    RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);

                } else {
                    // without a token there is nothing to reconnect with
                    if(!ObjectUtils.isNotEmpty(GlobalUserInfoEntity.getInstance().getToken())) {
                        ToastUtils.showShort("请先绑定手机");
                        // Returning here has the same effect as the break: no connection attempt
                        // is made.
                        return;
                    }
                    // The toast is shown before connect is called, so it appears whatever the
                    // connection attempt later does.
                    ToastUtils.showShort("链接服务器失败，请重试");
                    RongConnector.connect(this, GlobalUserInfoEntity.getInstance().getToken());
                }
                break;
            case R.id.tv_setting_logout:
                // The dialog and whatever follows confirmation are handled by the presenter.
                mPresenter.showLogoutDialog();
                break;
            case R.id.tv_setting_feedback:
                com.jess.arms.utils.ArmsUtils.startActivity(FeedbackActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause must be called as a pair for the analytics session to
        // be counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
