package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.ChatManager;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.app.utils.update.DownloadService;
import com.alralix.pro.alralix.component.DaggerMainComponent;
import com.alralix.pro.alralix.di.module.MainModule;
import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.MainPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class MainActivity extends BaseActivity<MainPresenter> implements UpdateContract.View2, IUnReadMessageObserver, RongIMClient.ConnectionStatusListener {

    @BindView(R.id.bnb_main_navigation)
    protected BottomNavigationBar mBottomNavigationBar;

    public UserFragment userFragment;
    public MessageFragment messageFragment;
    public PersonalFragment personalFragment;
    public CircleFragment circleFragment;
    public FragmentManager fragmentManager;
    private LocalBroadcastManager broadcastManager;
    private UnReadSystemMessageReceiver unReadReceiver;
    private IntentFilter intentFilter = new IntentFilter();
    private boolean isReceiverRegistered = true;
    private DownloadReceiver downloadReceiver;
    private Handler handler;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ChatManager.init();
        DaggerMainComponent .builder()
                .initialize(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.fetchUploadToken();
        broadcastManager = LocalBroadcastManager.getInstance(currentActivity());
        intentFilter.addAction("com.alralix.add.red.dot");
        unReadReceiver = new UnReadSystemMessageReceiver();
        broadcastManager.registerReceiver(unReadReceiver, intentFilter);
        mPresenter.checkUpdate();
        GlobalUserInfoEntity.getInstance().setSex(SPUtils.getInstance("AlraLix").getInt("sex"));
        mPresenter.bindFragments(userFragment, circleFragment ,messageFragment, personalFragment);
        mPresenter.initBottomNavigation(mBottomNavigationBar);
        Conversation.ConversationType[] conversationTypes = { Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
        RongIM.setConnectionStatusListener(this);
        openPushConversation();
        checkPushLogin();
        handler = new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CommonDialog.showInfoDialog(MainActivity.this, null, "你的账号在别的手机登录，请重新登录",
                        null, "确定", null, v -> onConfirmClick());
            }

            private void onConfirmClick() {
                CommonDialog.dismissCurrentDialog();
                ArmsUtils.startActivity(LoginActivity.class);
                MainActivity.this.finish();
            }
        };
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_download_fail");
        filter.addAction("my_download_progress");
        filter.addAction("my_download_success");
        filter.addAction("cancel_download");
        registerReceiver(downloadReceiver, filter);
    }

    private void openPushConversation() {
        if (getIntent() == null || !getIntent().hasExtra("PUSH_CONVERSATIONTYPE") || !getIntent().hasExtra("PUSH_TARGETID")) {
            return;
        }

        final String conversationType = getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");
        final String targetId = getIntent().getStringExtra("PUSH_TARGETID");
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(conversationType);
        RongIM.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                openConversation((Conversation)o);
            }

            public void openConversation(Conversation conversation) {
                if (conversation != null) {
                    Uri uri = Uri.parse("rong://" + MainActivity.this.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(conversationType).appendQueryParameter("targetId", targetId).build();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    MainActivity.this.startActivity(intent);
                }
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort("");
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
    public void killMyself() {
        this.finish();
    }

    private void checkPushLogin() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            String path = intent.getData().getPath();
            if (path.contains("push_message")) {
                if(TextUtils.isEmpty(SPUtils.getInstance("AlraLix").getString("token"))){
                    Intent login = new Intent(this, LoginActivity.class);
                    startActivity(login);
                }else if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    RongConnector.connect(this,GlobalUserInfoEntity.getInstance().getToken());
                }
            }

        }
    }

    @Override
    public AppCompatActivity currentActivity() {
        return this;
    }

    long exitIntervalMillis = 2000;
    long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime >= exitIntervalMillis) {
                ToastUtils.showShort("再按一次退出");
                lastBackPressTime = currentTime;
            } else {
                RongIM.getInstance().logout();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        personalFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        if (!isReceiverRegistered) {
            broadcastManager.registerReceiver(unReadReceiver, intentFilter);
            isReceiverRegistered = true;
        }
        super.onResume();
        MobclickAgent.onResume( this ) ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause( this ) ;
    }

    @Override
    protected void onStop() {
        if (isReceiverRegistered) {
            broadcastManager.unregisterReceiver(unReadReceiver);
            isReceiverRegistered = false;
        }
        super.onStop();
    }

    public class UnReadSystemMessageReceiver extends BroadcastReceiver {

        private int systemCount;
        private int privateCount;

        @Override
        public void onReceive(Context context, Intent intent) {
            systemCount = intent.getIntExtra("systemNum", 0);
            privateCount = intent.getIntExtra("privateNum", 0);
            if (systemCount + privateCount > 0) {
                mPresenter.setMessageBadge(systemCount + privateCount);
            }
        }
    }


    @Override
    public void onCountChanged(int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "cancel_download":
                    Intent download = new Intent(MainActivity.this,DownloadService.class);
                    download.putExtra("downloadState", 11);
                    startService(download);
                    break;
                case "my_download_begin":
                    break;
                case "my_download_progress":
                    if(GlobalUserInfoEntity.getInstance().isCompulsionUpdate())
                        CommonDialog.updateProgress(intent.getIntExtra("progress", 0));
                    break;
                case "my_download_success":
                    CommonDialog.dismissCurrentDialog();
                    break;
                case "my_download_fail":
                    ToastUtils.showShort("下载失败");
                    break;
            }
        }
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            //单点登录，踢
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                ArmsUtils.clearActivities(this);
                GlobalUserInfoEntity.getInstance().clearData();
                handler.sendEmptyMessage(0);
                break;
        }
    }
}
