/*
 * Tests the entry points of RegisterActivity: the phone sign-up button, the two terms links and
 * the social login icons. UMShareAPI.setAccount primes the social SDK used in tests with the uid
 * it will return. The backend store then decides whether that uid belongs to a known user, who is
 * signed in and sent to MainActivity. An unknown uid is sent on to SexChooseActivity.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;
import android.webkit.WebView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneRegisterActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ServiceOrPrivacyActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SexChooseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterActivity: phone and social entries, the terms page (jobs.md 3.1 rows 5 and 58). */
public class RegisterTest extends AccountTest {

    @Test
    public void phoneEntryAndTermsLinksOpenTheirScreens() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_phone_register).performClick();
        assertStarted(PhoneRegisterActivity.class, nextStartedActivity());

        register.findViewById(R.id.tv_register_privacy_term).performClick();
        // The privacy link opens ServiceOrPrivacyActivity with showType 2, and the service link
        // uses 1; one screen serves both documents.
        assertEquals(2, nextStartedActivity().getIntExtra("showType", 0));
        register.findViewById(R.id.tv_register_service_term).performClick();
        Intent terms = nextStartedActivity();
        assertStarted(ServiceOrPrivacyActivity.class, terms);
        assertEquals(1, terms.getIntExtra("showType", 0));

        // Building the page from the exact intent that was started checks that showType is read: 1
        // must give the "服务条款" title.
        ServiceOrPrivacyActivity page = Robolectric.buildActivity(ServiceOrPrivacyActivity.class, terms).setup().get();
        assertTrue(visibleTexts(page).contains("服务条款"));
        WebView paper = page.findViewById(R.id.wv_paper);
        // Robolectric's WebView shadow records the last loaded URL instead of rendering, so the
        // asset page is checked by its path.
        assertEquals("file:///android_asset/AlraLixPaper.html", shadowOf(paper).getLastLoadedUrl());
    }

    @Test
    public void knownWeiboAccountSignsInAndOpensMain() {
        // The user has no phone or code, so it can only be reached through the open id linked
        // below.
        Store.User user = backend.store.addUser(null, null, "B", "老王");
        user.openIds.add("wb-9");
        // The SINA login will report uid "wb-9", which matches the open id just linked.
        UMShareAPI.setAccount(SHARE_MEDIA.SINA, Collections.singletonMap("uid", "wb-9"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.iv_weibo_register).performClick();

        assertStarted(MainActivity.class, nextStartedActivity());
        assertTrue(register.isFinishing());
        assertEquals(user.id, SPUtils.getInstance("AlraLix").getInt("userId"));
        // The "already registered" toast is shown even though the known account is signed in.
        assertEquals("该账号已注册", latestToast());
    }

    @Test
    public void newWechatAccountOpensSexChoose() {
        // No stored user has "wx-new", so the backend treats this WeChat account as new.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", "wx-new"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.iv_wechat_register).performClick();

        Intent next = nextStartedActivity();
        assertStarted(SexChooseActivity.class, next);
        // The source and openId travel with the intent so the later steps can register against the
        // social account instead of a phone.
        assertEquals("wechat", next.getStringExtra("source"));
        assertEquals("wx-new", next.getStringExtra("openId"));
    }
}
