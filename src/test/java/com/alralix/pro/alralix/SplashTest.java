/*
 * Covers SplashActivity's routing after its device check with the backend. A first launch goes to
 * the guide and then to login, a second launch goes straight to login, and a disabled device gets
 * a toast and stays on the splash screen. Each test builds real activities with Robolectric and
 * reads the started intents in order. JUnit runs this class's @Before after AppTest's, so the
 * backend is already running when permissions are granted.
 */
package com.alralix.pro.alralix;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.mvp.ui.activity.GuideActivity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SplashActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Splash checks the device with the backend and routes a new user to the guide, then
 * to login. README's start command runs {@link #firstLaunchGoesToGuideThenLogin}.
 */
public class SplashTest extends AppTest {

    @Before
    public void grantPermissions() {
        // Granting every permission the start flow asks for keeps permission prompts out of the
        // routing being tested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchGoesToGuideThenLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits because the route is chosen only after the backend's device check answers.
        Intent next = nextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View enter = guide.findViewById(R.id.tv_guide_enter);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The enter button is checked on the third page, index 2, where the guide shows it.
        pager.setCurrentItem(2);
        // Prints the guide's visible texts to the test output.
        System.out.println("Screen: " + guide.getClass().getSimpleName() + " " + visibleTexts(guide));
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The guide finishes itself once login has been started.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void secondLaunchGoesToLogin() {
        // Only firstIn is set here, without the account data signIn writes, to show that a
        // returning but signed-out user lands on login.
        SPUtils.getInstance("AlraLix").put("firstIn", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledDeviceIsToldAndStays() {
        // Uses the same DeviceUtils id the app sends, so the backend sees this device as disabled.
        backend.store.disabledDevices.add(DeviceUtils.getDeviceId());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("抱歉，您的设备已被禁用，请联系客服", latestToast());
        // No next screen is started and the splash screen stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
