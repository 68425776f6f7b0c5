/*
 * Tests PhoneRegisterActivity. Sending a code disables the button and starts a countdown label
 * while the backend stores the code. "Next" then passes phone, code and password to
 * SexChooseActivity as extras. The backend refuses a registered phone with its own message, and
 * the screen refuses empty fields before any request. The code a test types is always read back
 * from the backend's SMS store.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneRegisterActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SexChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** PhoneRegisterActivity: SMS code super/mobile/{phone} with countdown, then SexChoose (jobs.md 3.1 row 6). */
public class PhoneRegisterTest extends AccountTest {

    private static void type(PhoneRegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeCountsDownThenSexChooseGetsPhoneCodeAndPassword() {
        PhoneRegisterActivity screen = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        TextView send = screen.findViewById(R.id.tv_register_phone_send_identification);
        // The phone must be entered before sending; otherwise the screen stops at "请输入手机号".
        type(screen, R.id.et_register_phone_phone, "13900000001");

        send.performClick();
        // The button is disabled at once on the click, before the backend answers.
        assertFalse(send.isEnabled());
        // Waits for this exact countdown label, by which point the backend has stored the code
        // read next.
        idleUntil(() -> send.getText().toString().equals("58秒后可重发"));
        String code = backend.store.smsCodes.get("13900000001");
        type(screen, R.id.et_register_phone_identification, code);
        type(screen, R.id.et_register_phone_password, "pw123456");
        screen.findViewById(R.id.tv_register_phone_next).performClick();

        Intent next = nextStartedActivity();
        assertStarted(SexChooseActivity.class, next);
        // The extras hand phone, code and password to SexChooseActivity, which finishes the
        // registration.
        assertEquals("13900000001", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("identification"));
        assertEquals("pw123456", next.getStringExtra("password"));
    }

    @Test
    public void registeredPhoneGetsTheServersMessage() {
        backend.store.addUser("13900000002", "x", "B", "已注册");
        PhoneRegisterActivity screen = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        type(screen, R.id.et_register_phone_phone, "13900000002");
        screen.findViewById(R.id.tv_register_phone_send_identification).performClick();
        idleUntil(() -> toastShown("该手机号已注册"));
        // A refused phone gets no code in the store.
        assertNull(backend.store.smsCodes.get("13900000002"));
    }

    @Test
    public void emptyFieldsAreRefusedByTheScreen() {
        PhoneRegisterActivity screen = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        // The screen checks fields in order: phone before sending, then password, then code on
        // "next". Each check stops at its own toast.
        screen.findViewById(R.id.tv_register_phone_send_identification).performClick();
        assertEquals("请输入手机号", latestToast());
        screen.findViewById(R.id.tv_register_phone_next).performClick();
        assertEquals("请输入注册密码", latestToast());
        type(screen, R.id.et_register_phone_password, "pw");
        screen.findViewById(R.id.tv_register_phone_next).performClick();
        assertEquals("请输入验证码", latestToast());
        // None of the refused clicks started a screen.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }
}
