/*
 * Tests resetting a forgotten password by SMS code and changing a password while signed in. The
 * fill helper drives ChangePasswordActivity for both modes: a reset intent comes from
 * ForgetPasswordActivity, and the change mode uses "fromForgetPassword" set to false. The visible
 * title tells the two apart. Results are checked through toasts, finishing screens and the backend
 * user's stored password. The reset test ends with a real phone login to prove the new password is
 * accepted.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;
import android.widget.EditText;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.ChangePasswordActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ForgetPasswordActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * ForgetPasswordActivity (super/forgetPassWord_1) and ChangePasswordActivity (super/forgetPassWord_2,
 * super/mobile/updatePassword) (jobs.md 3.1 rows 11-12).
 */
public class PasswordTest extends AccountTest {

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns as soon as save is clicked; callers wait for the toast or the finish the answer
     * produces.
     */
    private static ChangePasswordActivity fill(Intent intent, String old, String fresh, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(screen, R.id.et_change_password_origin_password, old);
        type(screen, R.id.et_change_password_new_password, fresh);
        type(screen, R.id.et_change_password_confirm_password, confirm);
        screen.findViewById(R.id.tv_save).performClick();
        return screen;
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNextLoginTakesIt() {
        Store.User user = backend.store.addUser("13500000001", "old111", "B", "忘记了");
        // Starts from the forget link on the phone login screen, so the intent
        // ForgetPasswordActivity receives is the app's own.
        Robolectric.buildActivity(PhoneLoginActivity.class).setup().get()
                .findViewById(R.id.tv_login_phone_forget).performClick();
        Intent forgetIntent = nextStartedActivity();
        assertStarted(ForgetPasswordActivity.class, forgetIntent);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, forgetIntent).setup().get();
        forget.findViewById(R.id.tv_forget_password_next).performClick();
        assertEquals("请先获取验证码", latestToast());
        type(forget, R.id.et_forget_password_phone, "13500000001");
        forget.findViewById(R.id.tv_forget_password_send_identification).performClick();
        // The code is taken from the backend store, so the test types exactly what was sent.
        idleUntil(() -> backend.store.smsCodes.containsKey("13500000001"));
        type(forget, R.id.et_forget_password_identification, backend.store.smsCodes.get("13500000001"));
        forget.findViewById(R.id.tv_forget_password_next).performClick();

        Intent reset = nextStartedActivity();
        assertStarted(ChangePasswordActivity.class, reset);
        // The old password is left empty because reset mode does not ask for it.
        ChangePasswordActivity change = fill(reset, "", "new222", "new222");
        assertTrue(visibleTexts(change).contains("重置密码"));

        // A successful reset returns to phone login and finishes the change screen.
        assertStarted(PhoneLoginActivity.class, nextStartedActivity());
        assertEquals("重置密码成功", latestToast());
        assertTrue(change.isFinishing());
        assertEquals("new222", user.password);
        // Logs in through the real login screen with the new password.
        PhoneLoginTest.login("13500000001", "new222");
        assertStarted(MainActivity.class, nextStartedActivity());
    }

    @Test
    public void unregisteredPhoneGetsNoResetCode() {
        // No account has this phone, so no code is sent.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_forget_password_phone, "13500000009");
        forget.findViewById(R.id.tv_forget_password_send_identification).performClick();
        idleUntil(() -> toastShown("该手机号未注册"));
    }

    @Test
    public void signedInUserChangesPasswordGivenTheOldOne() {
        Store.User user = backend.store.addUser("13500000002", "old333", "G", "小红");
        signIn(user);
        // false selects change mode, which checks the old password on the backend.
        Intent fromSetting = new Intent().putExtra("fromForgetPassword", false);

        ChangePasswordActivity wrong = fill(fromSetting, "guess", "new444", "new444");
        // A wrong old password is refused by the backend, the stored password is unchanged and the
        // screen stays open.
        idleUntil(() -> toastShown("原密码错误"));
        assertEquals("old333", user.password);
        assertFalse(wrong.isFinishing());

        // A new screen instance with the same intent, this time with the right old password.
        ChangePasswordActivity change = fill(fromSetting, "old333", "new444", "new444");
        assertTrue(visibleTexts(change).contains("修改密码"));
        idleUntil(change::isFinishing);
        assertEquals("修改密码成功", latestToast());
        assertEquals("new444", user.password);
    }

    @Test
    public void differentConfirmationIsRefusedByTheScreen() {
        Store.User user = backend.store.addUser("13500000003", "old555", "B", "阿三");
        signIn(user);
        // The two new passwords differ, so the screen refuses them itself; the toast is read
        // without waiting and the backend keeps the old password.
        fill(new Intent().putExtra("fromForgetPassword", false), "old555", "new666", "new667");
        assertEquals("两次输入的密码不同", latestToast());
        assertEquals("old555", user.password);
    }
}
