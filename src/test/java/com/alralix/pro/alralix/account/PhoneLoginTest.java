/*
 * Tests PhoneLoginActivity against the backend's login. The login helper, also used by
 * PasswordTest, fills phone and password and clicks login, leaving the waiting to the caller. A
 * right password stores the profile in preferences and the singleton and clears the back stack
 * into MainActivity; a wrong one shows the server's message and stores nothing.
 */
package com.alralix.pro.alralix.account;

import android.widget.EditText;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PhoneLoginActivity: super/mobileLogin (jobs.md 3.1 row 4). */
public class PhoneLoginTest extends AccountTest {

    static PhoneLoginActivity login(String phone, String password) {
        // Returns right after the click, before the backend answers.
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_phone_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_login_phone_password)).setText(password);
        screen.findViewById(R.id.tv_login_phone_login).performClick();
        return screen;
    }

    @Test
    public void rightPasswordStoresProfileAndOpensMainWithBackStackCleared() {
        Store.User user = backend.store.addUser("13800000001", "secret1", "B", "阿强");
        // LoginActivity is built first, so the test can check that opening MainActivity finishes
        // it as well.
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();

        PhoneLoginActivity screen = login("13800000001", "secret1");

        assertStarted(MainActivity.class, nextStartedActivity());
        assertTrue(screen.isFinishing());
        assertTrue(entry.isFinishing());
        assertEquals(user.id, SPUtils.getInstance("AlraLix").getInt("userId"));
        assertEquals(user.rongToken, SPUtils.getInstance("AlraLix").getString("token"));
        assertEquals("13800000001", SPUtils.getInstance("AlraLix").getString("phone"));
        // The selected city comes from AppTest's "amap.city" property.
        assertEquals("广州市", SPUtils.getInstance("AlraLix").getString("selectCity"));
        // The account's gender "B" maps to sex 0.
        assertEquals(0, GlobalUserInfoEntity.getInstance().getSex());
        assertEquals("阿强", GlobalUserInfoEntity.getInstance().getNick());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        backend.store.addUser("13800000002", "secret2", "B", "阿明");
        PhoneLoginActivity screen = login("13800000002", "nope");
        idleUntil(() -> toastShown("密码错误"));
        assertFalse(screen.isFinishing());
        // Nothing was stored, so getInt returns its default of -1.
        assertEquals(-1, SPUtils.getInstance("AlraLix").getInt("userId"));
    }
}
