/*
 * Hosts the chat kit's conversation fragment for the peer and type encoded in the launch URI.
 * initData parses targetId, the conversation type and the title from that URI, reconnects with the
 * stored token if the IM client is not connected, and hands the fragment a rebuilt conversation
 * URI. It registers itself as the click listener and provideUserInfo as the user-info provider, so
 * the kit calls back here for portrait and message taps and for user profiles. Profile loads for
 * other users go through the injected presenter.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.ConversationComponentImpl;
import com.alralix.pro.alralix.di.module.ConversationModule;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.ConversationPresenter;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.Locale;

/**
 * RongIM会话界面
 *
 */
public class ConversationActivity extends
        BaseActivity<ConversationPresenter> implements UserInfo2.View2, RongIM.ConversationClickListener {
    private String targetId;
    private ConversationType conversationType;
    private String title;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_conversation_title)
    protected TextView tvTitle;
    @BindView(R.id.iv_customer_service_qrcode)
    protected ImageView ivCustomerServiceQRCode;

    /**
     * The module receives this activity as its view, and inject fills the mPresenter that
     * provideUserInfo calls.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        ConversationComponentImpl.builder()
                .initialize(appComponent)
                .module(new ConversationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without URI data nothing is set up: no listeners, no title and no fragment URI.
        if (intent == null || intent.getData() == null) {
            return;
        }

        RongIM.setConversationClickListener(this);
        RongIM.setUserInfoProvider(this::provideUserInfo, true);

        targetId = intent.getData().getQueryParameter("targetId");
        // The last path segment names the type; for example, a path ending in "private" gives
        // PRIVATE. Locale.US keeps the upper-casing independent of the device language, and an
        // unknown segment makes valueOf throw.
        conversationType = ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");

        tvTitle.setText(title);

        if (RongIM.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Reconnects only when the client is not already connected, using the token from the
            // stored login state.
            RongConnector.connect(this, GlobalUserInfoEntity.getInstance().getToken());
        }

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().
                findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        // The fragment must be declared in the layout under R.id.conversation, or fragment is null
        // here.
        fragment.setUri(uri);

        // The QR code button shows only in the "YOUR_CUSTOMER_SERVICE_ID" conversation.
        if (targetId.equals("YOUR_CUSTOMER_SERVICE_ID")) {
            ivCustomerServiceQRCode.setVisibility(View.VISIBLE);
        } else {
            ivCustomerServiceQRCode.setVisibility(View.GONE);
        }
    }

    /**
     * Own info is returned at once. Other ids return null; for every id except "YOUR_CUSTOMER_SERVICE_ID", a
     * fetch is requested. Integer.valueOf throws NumberFormatException for a non-numeric id.
     */
    private UserInfo provideUserInfo(String userId) { // 获取用户资料
        if (userId.equals(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()))) {
            return new UserInfo(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()),
                    GlobalUserInfoEntity.getInstance().getNick(),
                    Uri.parse(GlobalUserInfoEntity.getInstance().getAvatar()));
        }

        if (userId.equals("YOUR_CUSTOMER_SERVICE_ID")) {
            return null;
        }

        // The presenter loads the profile, and the kit gets null from this call for now.
        mPresenter.loadUserInfo(Integer.valueOf(userId));
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        finish();
    }

    /**
     * 查看 客服微信二维码
     */
    @OnClick(R.id.iv_customer_service_qrcode)
    public void goQRCode(View v) {
        com.jess.arms.utils.ArmsUtils.startActivity(CustomerServiceActivity.class);
    }

    @Override
    public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo, String s) {
        // Runs on every portrait tap, including taps on the user's own portrait.
        UserInfoLoader.loadUserInfo();
        // Both ids are compared as ints; a non-numeric user id makes Integer.valueOf throw.
        if (Integer.valueOf(userInfo.getUserId()) != GlobalUserInfoEntity.getInstance().getUserId()) {
            if (conversationType != ConversationType.SYSTEM) {
                Intent intent = new Intent(ConversationActivity.this, InfoDetailActivity.class);
                intent.putExtra("id", Integer.valueOf(userInfo.getUserId()));
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                return true;
            }
        }
        // The method returns true on every path, including for own and system portraits.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Only location messages open the map, with the message content passed as "location"; the
        // method returns false for every message.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(ConversationActivity.this, MapLocationActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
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

    /**
     * The loading and kill callbacks of the view contract do nothing on this screen.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_conversation;
    }
}
