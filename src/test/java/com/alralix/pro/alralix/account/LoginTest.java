/*
 * Tests LoginActivity's entries. Social sign-in is driven by setting the account UMShareAPI
 * reports for a platform, then clicking that platform's icon. The app sends the uid to the backend
 * and either stores the known account and opens MainActivity, or sends an unknown uid to
 * SexChooseActivity. Stored values are read back from the "AlraLix" preferences and the profile
 * singleton.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SexChooseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import backend.Store;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** LoginActivity: the phone and register entries and social sign-in (jobs.md 3.1 row 3). */
public class LoginTest extends AccountTest {

    @Test
    public void knownWechatAccountIsStoredConnectedAndOpensMain() {
        Store.User user = backend.store.addUser(null, null, "G", "小美");
        // Links the WeChat uid used below to this backend account.
        user.openIds.add("wx-openid-1");
        // The uid given here is what the app receives from the platform and sends to the backend.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", "wx-openid-1"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.iv_wechat_login).performClick();

        // Waiting for MainActivity also waits for the backend answer and for the profile to be
        // stored.
        assertStarted(MainActivity.class, nextStartedActivity());
        assertTrue(login.isFinishing());
        assertEquals(user.id, SPUtils.getInstance("AlraLix").getInt("userId"));
        // The account's gender "G" is stored as sex 1.
        assertEquals(1, SPUtils.getInstance("AlraLix").getInt("sex"));
        assertEquals(user.accessToken, SPUtils.getInstance("AlraLix").getString("accessToken"));
        assertEquals("小美", GlobalUserInfoEntity.getInstance().getNick());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        // The login also sends the location from AppTest's properties, so the backend record no
        // longer holds zero coordinates.
        assertTrue(user.latitude != 0 && user.longitude != 0);
    }

    @Test
    public void unknownQqAccountOpensSexChooseWithSourceAndOpenId() {
        // No backend account has this uid, so the login is treated as unregistered.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Collections.singletonMap("uid", "qq-new-7"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.iv_qq_login).performClick();

        Intent next = nextStartedActivity();
        assertStarted(SexChooseActivity.class, next);
        // The extras carry the platform and uid to registration.
        assertEquals("qq", next.getStringExtra("source"));
        assertEquals("qq-new-7", next.getStringExtra("openId"));
        assertEquals("该账号暂未注册，请先注册", latestToast());
    }

    @Test
    public void phoneLoginAndRegisterEntriesOpenTheirScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click's intent is taken before the next click, so the two assertions match the two
        // entries in order.
        login.findViewById(R.id.tv_phone_login).performClick();
        assertStarted(PhoneLoginActivity.class, nextStartedActivity());
        login.findViewById(R.id.tv_login_register).performClick();
        assertStarted(RegisterActivity.class, nextStartedActivity());
    }

    @Test
    public void socialSignInWithoutThePlatformAppIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_weibo_login).performClick();
        idleUntil(() -> toastShown("授权失败"));
    }
}
