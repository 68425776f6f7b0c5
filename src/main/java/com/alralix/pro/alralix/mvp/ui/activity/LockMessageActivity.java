/*
 * Shows a push notification over the lock screen and, when tapped, opens a private chat with its
 * sender. The message arrives as the "lockMessage" parcelable extra. initData reads it on
 * creation, and onNewIntent replaces it when the running activity is reused, so a tap acts on the
 * latest message. viewClick chooses between the login screen, connecting and then chatting, or
 * chatting directly, and then finishes.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.notification.PushNotificationMessage;

public class LockMessageActivity extends BaseActivity {

    private PushNotificationMessage lockMessage;

    @BindView(R.id.cl_lock_notification_container)
    protected ConstraintLayout clLockContainer;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Used here for window setup rather than injection. The flags let the screen show above
        // the keyguard, dismiss it and turn the display on, and the system wallpaper becomes the
        // background.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.setBackgroundDrawable(WallpaperManager.getInstance(this).getDrawable());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lockMessage = getIntent().getParcelableExtra("lockMessage");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_lock_message;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is taken only when the display is off; the message below is replaced in
        // either case.
        if (!pm.isScreenOn()) {
            // briefly take a bright wake lock just to switch the screen on
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }
        lockMessage = intent.getParcelableExtra("lockMessage");
    }

    @OnClick(R.id.cl_lock_notification_container)
    public void viewClick(View view) {
        // A missing extra leaves lockMessage null. The tap then only shows a toast, and the screen
        // stays open.
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(lockMessage)) {
            ToastUtils.showShort("无效通知");
            return;
        }
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(GlobalUserInfoEntity.getInstance().getToken())) {
                com.jess.arms.utils.ArmsUtils.startActivity(LoginActivity.class);
            } else {
                RongConnector.connect(this, GlobalUserInfoEntity.getInstance().getToken());
                RongIM.getInstance().startPrivateChat(this, lockMessage.getTargetId(), lockMessage.getTargetUserName());
            }
        } else {
            RongIM.getInstance().startPrivateChat(this, lockMessage.getTargetId(), lockMessage.getTargetUserName());
        }
        // Reached on every path except the empty-message one, including the redirect to login.
        finish();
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
