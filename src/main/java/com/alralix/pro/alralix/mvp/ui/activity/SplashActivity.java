/*
 * Launch screen that loads the saved login, connects chat, and asks the presenter where to go
 * next. With coarse location already granted, location starts at once; with all five checked
 * permissions granted, a two-second timer also starts. Whichever of the two finishes second calls
 * loadUserInfo, so navigation waits for both. When any permission is missing, a request dialog
 * opens instead; its result starts location without a callback and calls loadUserInfo at once.
 * loadUserInfo copies the stored profile into GlobalUserInfoEntity before calling
 * navigateOnSplash.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.LocationHelper;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.component.DaggerSplashComponent;
import com.alralix.pro.alralix.di.module.SplashModule;
import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.SplashPresenter;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements LocationContract.View2 {
    private Timer splashTimer;
    /**
     * Set by the timer task once two seconds have passed. The location callback checks it to
     * decide whether it is the second to finish.
     */
    private boolean timeoutReached;
    /**
     * Set on a successful location fix and checked by the timer task. A failed fix leaves it
     * false, so on this path the timer alone never navigates.
     */
    private boolean locationReady;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSplashComponent.builder().initialize(appComponent).splashModule(new SplashModule(this)).build().inject(this);
        // Location starts here only if coarse location is already granted; otherwise it can start
        // from onRequestPermissionsResult once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.start(getApplicationContext(), new LocationHelper.LocationCallback() {
                @Override
                public void onLocationSuccess(String province, String city, String district, double lat, double lon) {
                    locationReady = true;
                    // If the timer has not fired yet, loading is left to the timer task.
                    if (timeoutReached) loadUserInfo();
                }

                @Override
                public void onLocationFailed(int code, String msg) {
                    ToastUtils.showShort("定位失败，请重新进入");
                }
            });
        }
        // checkPermissions has a side effect: when it returns false it has already opened the
        // permission dialog, so the timer is skipped and onRequestPermissionsResult takes over.
        if (checkPermissions()) {
            splashTimer = new Timer();
            splashTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One-shot task: it cancels its own timer and drops the reference. It runs on
                    // the Timer thread, so loadUserInfo is handed to the UI thread.
                    splashTimer.cancel();
                    splashTimer = null;
                    timeoutReached = true;
                    if (locationReady) runOnUiThread(() -> loadUserInfo());
                }
            }, 2000);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns true only when all five permissions are granted. Otherwise it requests a wider set
     * under request code 10001, which onRequestPermissionsResult matches, and returns false.
     */
    private boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS
        }, 10001);
        return false;
    }

    /**
     * A non-empty stored "token" counts as logged in. The profile is copied from the "AlraLix"
     * prefs into GlobalUserInfoEntity and the chat connection is opened with that token before
     * navigating. An empty token navigates with false.
     */
    private void loadUserInfo() {
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance("AlraLix").getString("token"))) {
            GlobalUserInfoEntity.getInstance().setUserId(SPUtils.getInstance("AlraLix").getInt("userId"));
            GlobalUserInfoEntity.getInstance().setAvatar(SPUtils.getInstance("AlraLix").getString("avatar"));
            GlobalUserInfoEntity.getInstance().setNick(SPUtils.getInstance("AlraLix").getString("name"));
            // The sex stored here is what ShowPhotoActivity.finish reads to choose its result
            // Intent's class.
            GlobalUserInfoEntity.getInstance().setSex(SPUtils.getInstance("AlraLix").getInt("sex"));
            GlobalUserInfoEntity.getInstance().setPhone(SPUtils.getInstance("AlraLix").getString("phone"));
            GlobalUserInfoEntity.getInstance().setAccessToken(SPUtils.getInstance("AlraLix").getString("accessToken"));
            // Read into a local because it is used for the chat connection below rather than
            // stored in GlobalUserInfoEntity.
            String token = SPUtils.getInstance("AlraLix").getString("token");
            GlobalUserInfoEntity.getInstance().setHeight(SPUtils.getInstance("AlraLix").getString("height"));
            GlobalUserInfoEntity.getInstance().setWeight(SPUtils.getInstance("AlraLix").getString("weight"));
            GlobalUserInfoEntity.getInstance().setChest(SPUtils.getInstance("AlraLix").getString("chest"));
            GlobalUserInfoEntity.getInstance().setCondition(SPUtils.getInstance("AlraLix").getString("conditions"));
            GlobalUserInfoEntity.getInstance().setEmotion(SPUtils.getInstance("AlraLix").getString("feelings"));
            GlobalUserInfoEntity.getInstance().setIntroduction(SPUtils.getInstance("AlraLix").getString("introduce"));
            GlobalUserInfoEntity.getInstance().setLanguage(SPUtils.getInstance("AlraLix").getString("language"));
            GlobalUserInfoEntity.getInstance().setPerformance(SPUtils.getInstance("AlraLix").getString("performance"));
            GlobalUserInfoEntity.getInstance().setStyle(SPUtils.getInstance("AlraLix").getString("style"));
            GlobalUserInfoEntity.getInstance().setCheckRight(SPUtils.getInstance("AlraLix").getString("checkRight"));
            //连接融云
            RongConnector.connect(this, token);
            //设置融云用户信息
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()), GlobalUserInfoEntity.getInstance().getNick(), Uri.parse(GlobalUserInfoEntity.getInstance().getAvatar())));

            // With no presenter injected, the user gets a retry toast and the screen closes
            // instead of navigating.
            if (ObjectUtils.isEmpty(mPresenter)) {
                ToastUtils.showShort("初始化失败，请重试");
                finish();
            } else {
                mPresenter.navigateOnSplash(true);
            }
        } else {
            mPresenter.navigateOnSplash(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by checkPermissions is handled here.
        if (requestCode == 10001) {
            // Looks only for the coarse-location entry; the loop stops there, so no other result
            // is inspected.
            for (int i = 0, size = permissions.length; i < size; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Starts location with a null callback, so locationReady is never set on
                        // this path.
                        LocationHelper.start(getApplicationContext(), null);
                    }
                    break;
                }
            }
            // Runs whether or not any permission was granted, because no grant result is checked
            // before it.
            loadUserInfo();
        }
    }

    @Override
    public void openMainActivity() {
        // Starts MainActivity through ArmsUtils; this activity is not finished here.
        ArmsUtils.startActivity(MainActivity.class);
    }

    public void doNothing() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to Umeng analytics; the call is paired with the one in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
    }
}
